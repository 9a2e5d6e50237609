package com.valbedor.mobilepayment;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int dialog_load_animation = 2130771996;
    }

    public static final class color {
        private color() {}

        public static int colorAccent = 2131034466;
        public static int colorPrimary = 2131034468;
        public static int colorPrimaryDark = 2131034469;
        public static int transparent = 2131035035;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131099730;
        public static int activity_vertical_margin = 2131099731;
    }

    public static final class drawable {
        private drawable() {}

        public static int cpay_loading_logo = 2131165283;
        public static int cpface_loading_bg = 2131165284;
        public static int good0 = 2131165292;
        public static int good1 = 2131165293;
        public static int good2 = 2131165294;
        public static int good3 = 2131165295;
        public static int ic_launcher = 2131165302;
        public static int ic_loading = 2131165303;
        public static int icon = 2131165311;

    }
    public static final class id {
        private id() {}

        public static int btn0 = 2131230828;
        public static int dialog_view = 2131230902;
        public static int et_property1 = 2131230940;
        public static int et_property2 = 2131230941;
        public static int guide = 2131230981;
        public static int header = 2131230984;
        public static int img = 2131230999;
        public static int init_info = 2131231003;
        public static int layout_back = 2131231031;
        public static int layout_main = 2131231032;
        public static int negativeButton = 2131231123;
        public static int payBYapk = 2131231154;
        public static int payBYjar = 2131231155;
        public static int positiveButton = 2131231161;
        public static int tipTextView = 2131231308;
        public static int tv_property1 = 2131231346;
        public static int tv_property2 = 2131231347;
    }
    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427360;
        public static int activity_mup = 2131427361;
        public static int activity_plugin_main = 2131427362;
        public static int activity_web_view = 2131427363;
        public static int valbedor_initialize_main = 2131427365;
        public static int dialog_normal = 2131427386;
        public static int dialog_progress = 2131427388;
        public static int entry_activity = 2131427392;
        public static int loading_dialog_view = 2131427406;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492865;
        public static int left = 2131492866;
    }

    public static final class string {
        private string() {}

        public static int apk = 2131624079;
        public static int app_name = 2131624080;
        public static int back = 2131624103;
        public static int cp_cancel = 2131624114;
        public static int cp_loading = 2131624115;
        public static int cp_ok = 2131624116;
        public static int entryTitle = 2131624118;
        public static int hello_world = 2131624123;
        public static int is_emulator = 2131624148;
        public static int jar = 2131624150;
        public static int menu_settings = 2131624187;
        public static int mp_desk = 2131624188;
        public static int payBYAPK = 2131624230;
        public static int payBYJAR = 2131624231;
        public static int pay_tips = 2131624232;
        public static int rooted = 2131624243;

    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 2131689480;
        public static int AppTheme = 2131689481;
        public static int UPPayNew = 2131690202;
        public static int loading_dialog = 2131690555;
    }

}
