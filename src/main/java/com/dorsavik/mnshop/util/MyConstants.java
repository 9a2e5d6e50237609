/*
 * Gathers the app's shared keys and numeric codes as public static fields, with no methods and no
 * instances needed. The final String fields are fixed texts that other classes pass as keys. The
 * int fields are codes grouped in runs: request codes at 1000 to 1002, EVENT_ codes mostly in the
 * 1000s and 2000s, and LOGTYPE_ codes from 20 to 30. Fields declared without final act as
 * process-wide mutable state: any class may assign them, and every later read anywhere sees that
 * value.
 */
package com.dorsavik.mnshop.util;

public class MyConstants {

    /**
     * ISBUSINESS and YOUTH_MODE have no final, unlike most keys here, so an assignment anywhere
     * changes the key text that every other reader uses; leave them unassigned wherever the key
     * text must stay the same.
     */
    public static String ISBUSINESS="isBusiness";
    public static String YOUTH_MODE="youth_mode_";
    public static final String REGISTER_PURCHASE="register_purchase";
    public static final String REGISTER_OR_BACK_PURCHASE="register_or_back_purchase";
    public static final String PassUpdate="pass_update";

    public static final String ACTION_RET = "action_rreett";
    public static final String ACTION_OUTLOGIN = "action_outlogin";
    public static String Postage = "postage";
    //WEB缓存目录
    public static String CACHE_WEB_URL = "";
    public static final String KefuMsg = "kefu_m_c30";
    public static final int NoticeKefu = 101;
    public static final int NoticeLive = 102;
    public static String VerSensiWord = "senswordver";
    /**
     * Request codes 1000 and 1002 hold the same ints as EVENT_MAIN_FLUSH and EVENT_ACCOUNT_FLUSH,
     * so one switch statement cannot list a request code and its matching event code as separate
     * case labels, because Java rejects duplicate constant labels.
     */
    public static final int ReqDollRecord = 1000;
    public static final int ReqBuyCoin = 1001;
    public static final int ReqExGoogs = 1002;
    /**
     * MY_ENTER_DOLLID and MY_LOGIN_PHOIE are mutable shared values that start at 0 and the empty
     * string. Each read returns whatever was assigned last, and with neither volatile nor locking,
     * a write on one thread is not guaranteed to be seen at once on another.
     */
    public static int MY_ENTER_DOLLID = 0;
    public static String MY_LOGIN_PHOIE = "";

    /**
     * 更新版本信息
     */
    public static final String UpdateVersion ="update_version";

    /**
     * 切换主题
     * */
    public static final String Theme1 = "theme1";
    public static final String ThemeFolder ="theme_res";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static String WAWA_TIPS = "wawa_tips";
    public static String CHOOSE_TIP = "choose_tip";
    public static final String IS_SHOW_GUIDE = "is_show_guide";
    public static final String WAWA_OVER_ONE_DIALOG = "wawa_over_one_dialog";
    public static String WEEK_CARD_CLICK= "week_card_click";
    public static String MONTH_CARD_CLICK= "month_card_click";

    //主界面浮标环境
    public static final String FloatButtonHome = "main";        //首页
    public static final String FloatButtonPersonalCenter = "myinfo";        //个人中心

    /**
     * 打开主界面来源页面
     */
    public static final String MY_WELCOME_FROM= "from_welcome_activity";

    public static final String ACTIVITY_DIALOG="activity_dialog";

    /**
     * 推广二维码加密
     */
    public static final String InviteQrCode="ivt_qrcd";
    /**
     * 推广二维码加密(非总后台ID)
     */
    public static final String InviteQrCode_NoId="inviteqrcode_noid";
    /**
     * 强制升级更新
     */
    public static final String ApkUrl="apk_url";
    /**
     * app最新版本
     */
    public static final String LastVerison="latest_ver";
    public static final String LastUpdateTime="last_update_time";
    public static final String Dispatcher="dispatcher";
    public static final String Doll="doll";
    public static final String CashPayTips="cahpayts";
    /**
     * DISPATCH_1, IM_HOST and IM_PORT have no final, so they can be replaced at runtime; IM_HOST
     * and IM_PORT start empty and at 0 and hold only what a caller has stored.
     */
    public static String DISPATCH_1 = "https://anchorservert.service.example:1443/";
    public static String IM_HOST = "";
    public static int IM_PORT = 0;

    public static final String LOGIN_TYPE="login_type";
    public static final String OTHER_PUSH_TOKEN="other_token";
    public static final String OTHER_PUSH_TYPE="other_type";

    public static final String ENVIRONMENT="environment";
    public static final String MAIN_BANNER="main_banner";

    public static final String InviteCode="ivt_cd";

    public static final int EVENT_NETWORK_CHANGE = 1018;

    public static final String PUSH_TOKEN = "message_red_dot";

    public static final String VersionInfo="alwefjinfo";
    public static final String MAIN_NOW_VERSION="main_now_version";

    public static final String WWJ_MUSIC="wwj_music";
    public static final String MAIN_WWJ="main_wwj";
    public static final String MAIN_WWJ_ACT_REQUEST_TIME="main_wwj_act_request_time";

    public static final int EVENT_REMIND_CHANGE = 1027;//设置提醒推送
    public static final int EVENT_CANCEL_RESERVE = 1028;//直播间取消预约

    public static final int EVENT_HUAWEI_FAIL = 2009;
    public static final int EVENT_APP_IGNORE_UPDATE = 1009;              //app更新忽略次版本
    public static final int EVENT_APP_UPDATE = 1008;              //app更新弹窗
    /**
     * Despite its EVENT_ prefix this is a String, not an int, so it cannot go where the int event
     * codes around it are expected.
     */
    public static final String EVENT_APP_UPDATE_TODAY = "update_today";
    /**
     * PLAY_JOY_GUIDE and PLAY_JOYSTICK are not final while PLAY_DIRECTION is, so only the first
     * two can be reassigned at runtime.
     */
    public static String PLAY_JOY_GUIDE = "play_joy_guide";    //摇杆提示
    public static String PLAY_JOYSTICK = "play_joystick";    //摇杆提示
    public static final String PLAY_DIRECTION = "play_direction";    //摇杆提示
    public static final String HW_PAY_BAJI = "hw_pay_baji";
    /**
     * PAY_SUCCESS equals EVENT_CUCHONG_BAJI_SUCCESS at 2057, so any check against 2057 matches
     * both names, and a switch cannot use the two as separate case labels.
     */
    public static final int PAY_SUCCESS = 2057;

    /**
     * The codes in this run are not sorted and span 2042 to 2066, and further 2000s codes are
     * spread through the class, so check a new code against every int field here, not just its
     * neighbours.
     */
    public static final int EVENT_BUY_LIMIT_SHOWING = 2049; //限定购买中
    public static final int EVENT_COMPLAINT_SUBMISSION_COMPLETE = 2050; //投诉提交完成
    public static final int EVENT_BUY_LIMIT_MAKE_TIMER = 2051; //开始限购倒计时
    public static final int EVENT_SHARE_CLOSE_DIALOG = 2052; //分享弹窗关闭
    public static final int EVENT_REFRESH_LIMIT_CHARGE = 2048; //刷新限购
    public static final int EVENT_FINISH_DETAIL = 2047;
    public static final int REFRESH_AMOUNT = 2042; //刷新点券额度
    public static final int EVENT_SELECT_FINISH = 2045; //关闭选择页
    public static final int EVENT_ADDRESS_SELECT = 2044; //地址选择
    public static final int EVENT_ADDRESS_SELECT_FROM_DETAIL = 2055; //地址选择
    public static final int EVENT_SHOP_FLUSH = 2043;
    public static final int EVENT_REFRESH_FLOAT_ICON_2 = 2046; //左边浮标
    public static final int EVENT_REFRESH_ADDRESS_LIST = 2053; //刷新地址列表
    public static final int EVENT_ENTER_PK_LIVEROOM_SUCCESS = 2061;
    public static final int EVENT_REFRESH_HOME_SixData = 2062;
    public static final int EVENT_CLICK_FANSHANG_SHARE = 2064;
    public static final int EVENT_CLOSE_PERMISSION = 2065;
    public static final int EVENT_FLUSH_FD_RECORD = 2066;

    public static final String COMMIT_ORDER_ANNOUNCEMENT = "commit_order_announcement";
    public static final String USER_EXIT_ROOM = "user_exit_room";
    public static final String USER_QIPAO_TIPS = "user_qipao_tips";
    public static final String MusicControl = "music_control";
    public static final String SoundControl = "sound_control";
    public static final String MachineClamp = "clamp";
    public static final String ShareTips = "share_tips";
    public static final String EnterPhone = "enterphone";


    //我的账户页面数据缓存
    public static final String SAVE_MY_ACCOUNT_DATA = "save_my_account_data";

    public static final String SHARE_QZONE_ICON = "share_qzone_icon";


    //用于屏蔽敏感词，存本地
    public static final String SAVE_SENSITIVE_WORLD="save_sensitive_world";
    //存储搜索玩具的列表
    public static final String SAVE_SEARCH_DOLLS_LIST="save_search_dolls_list";
    //对战 配置信息
    public static final String SAVE_PK_DESCRIBE="save_pk_describe";
    //对战 配置信息展示
    public static final String SAVE_PK_FIRST_SHOW_DESCRIBE="save_pk_first_show_describe";
    //对战 屏蔽消息
    public static final String SAVE_PK_SHIELD_MESSAGE="save_pk_shiel_message";
    //限额游戏当前可玩数量
    public static String SAVE_LIMIT_CURRENT_COUNT="save_limit_current_count";
    public static final String ACTIVE="active";

    public final static String BUGLY_KEY="YOUR_BUGLY_APP_ID";
    public static String IMEI_DENIED = "imei_denied";

    public static final String BAOJIA_GUIDE= "baojia_guide";
    public static final String Lottery_Guide = "lottery_guide";   //一番赏
    public static final String ARROA_LIVE_GUIDE = "arroa_live_guide";   //阿罗亚
    /**
     * At 205, this code sits outside the 1000s and 2000s used by the other EVENT_ fields.
     */
    public static final int EVENT_FLUSH_MAIN_CHILD = 205;           //主页房间更新


    public static final String CHANNEL_OPPO    = "oppo.com";             //OPPO
    public static final String CHANNEL_HUAWEI  = "huaweidevice.com";     //华为

    public final static  int EVENT_CANCEL_WXPAY = 2001;//取消微信支付

    /**
     * EVENT_MAIN_FLUSH and EVENT_ACCOUNT_FLUSH share 1000 and 1002 with ReqDollRecord and
     * ReqExGoogs.
     */
    public static final int EVENT_MAIN_FLUSH = 1000;
    public static final int EVENT_ACCOUNT_FLUSH = 1002;
    public static final int EVENT_WWJ_LIST_FLUSH = 1003;
    public static final int EVENT_ENTERROOM_AGAIN = 1004;//二次入场
    public static final int EVENT_BIND_PHONE = 1005;//绑定手机号
    public static final int EVENT_SHOW_WW_BANGDAN = 1006;
    public static final int EVENT_SHOW_WW_DETAIL = 1007;

    public final static int EVENT_TASK_AWARD = 2008;

    public static final String IS_OPEN_CHANNEL_PUSH_TOKEN = "is_open_channel_push_token";

    /**
     * 会员
     */
    public final static int EVENT_VIP_ICON = 1017;
    public final static int EVENT_PUSH_JUMP = 2011; //推送跳转

    /**
     * 绑定微信关闭登录页面通知
     */
    public final static int EVENT_BIND_CLOSE = 2010; //绑定微信
    /**
     * EVENT_LOGIN_SUCCESS_REFRESH and EVENT_FLUSH_DIALOG_COUPON both equal 2032, so a receiver
     * comparing against this int cannot tell which of the two was sent.
     */
    public final static int EVENT_LOGIN_SUCCESS_REFRESH = 2032; //登录后刷新
    public final static int EVENT_LOGIN_OUT_REFRESH = 2033; //登出后刷新

    public final static int EVENT_DOLL_COUNT = 2013;
    public final static int EVENT_FLUSH_DIALOG_COUPON = 2032;
    public static final int EVENT_MAIN_CATCH_HISTORY = 2059;

    public final static int EVENT_FLUSH_LOTTERY = 2040;
    public final static int EVENT_CHECK_H5_PAY = 2038;
    public final static int EVENT_REFRESH_POINT = 2024;
    public static final int EVENT_POINT_CATCH_HISTORY = 2060;

    public final static int EVENT_CLOSE_LOGINACTIVITY = 2034;//登录页面关闭
    public final static int EVENT_WX_LAUNCH = 2100;


    /**
     * LOGTYPE_ values form an unbroken run from 20 to 30, one value per outcome, and are a
     * separate numeric set from the EVENT_ codes.
     */
    public static final int LOGTYPE_EXIT_ROOM = 20;
    public static final int LOGTYPE_OWN_GIVEUP = 21;
    public static final int LOGTYPE_TIME_OUT_GIVEUP = 22;
    public static final int LOGTYPE_BAJI_GIVEUP = 23;
    public static final int LOGTYPE_BAJI_SECCESS = 24;
    public static final int LOGTYPE_BAJI_TIME_OUT = 25;
    public static final int LOGTYPE_BAJI_SUCCESS_GIVIUP = 26;
    public static final int LOGTYPE_BAJI_SUCCESS_TIME_OUT = 27;
    public static final int LOGTYPE_NO_LEBI = 28;
    public static final int LOGTYPE_UNDERSTOCK = 29;
    public static final int LOGTYPE_MACHINE_EXCEPTION = 30;

    /**
     * Values here climb from 2002 to 2058 but skip numbers that are defined elsewhere in the
     * class, such as 2024, 2032 and 2038.
     */
    public static final int EVENT_LOGIN = 2002;
    public static final int EVENT_LOGOUT = 2003;
    public static final int EVENT_UPDATE_USER = 2004;
    public static final int EVENT_RAIN_END = 2005;
    public static final int EVENT_FLUSH_CATCH_RECORD = 2012;
    public static final int EVENT_ALIPAY_CANCEL = 2016;
    public static final int EVENT_ALIPAY_SUCCESS = 2017;
    public static final int EVENT_ALIPAY_FAIL = 2018;
    public static final int EVENT_MAINTAIN = 2020;
    public static final int EVENT_ZHIBOJIAN_GUIDE_FINISH = 2021;
    public static final int EVENT_FLUSH_ORDER_DETAIL = 2022;
    public static final int EVENT_GO_ON_REVERSE = 2025;
    public static final int EVENT_ROOM_DAILY_DIALOG = 2026;
    public static final int EVENT_FLUSH_MESSAGE_TEMPLATE = 2028;
    public static final int EVENT_CLOSE_TOAST = 2029;
    public static final int EVENT_TimeLimit_Welfare = 2030;
    public static final int EVENT_FLUSH_AVATARPENDANT = 2035;
    public static final int EVENT_PAY_POSTAGE = 2036;
    public static final int EVENT_COMMIT_ORDER_SUCCESS = 2037;
    public static final int EVENT_FLUSH_ORDER_LIST = 2039;
    public static final int EVENT_MAIN_FLUSH_ONLY_CURRENT = 2041;
    public static final int EVENT_MAIN_FRAG_HEAD_HIDE = 2054;
    public static final int EVENT_FLUSH_ORDER_LIST_FOR_SHOUHUO = 2056;
    public static final int EVENT_CUCHONG_BAJI_SUCCESS = 2057;
    public static final int EVENT_SYSTEM_FAILURE = 2058;
    public static final int EVENT_CLOSE_WX_ENTRY = 2099;

    /**
     * This run covers 1011 to 1033; 1017, 1018, 1027 and 1028 are defined elsewhere in the class.
     */
    public static final int EVENT_ORDER_COMMIt = 1011;
    public static final int EVENT_ACT_DOT_MYINFO_REMOVE = 1012;
    public static final int EVENT_SHARED = 1013;
    public static final int EVENT_ORDER_FLUSH = 1014;
    public static final int EVENT_SHOW_ORDER = 1015;
    public static final int EVENT_WEB_CLOSE = 1016;
    public static final int EVENT_COLLECTION = 1020;
    public static final int EVENT_PUSH_TOKEN = 1021;
    public static final int EVENT_SHOW_DOLL = 1022;
    public static final int EVENT_IM_LINK = 1023;
    public static final int EVENT_RES_READY = 1024;
    public static final int EVENT_KEFU_VISUAL = 1025;
    public static final int EVENT_ADDR_DEL = 1026;
    public static final int EVENT_FLUSH_COUPON = 1029;
    public static final int EVENT_ADDR_ALTER = 1030;
    public static final int EVENT_ADDR_DONE = 1031;
    public static final int EVENT_KIND_CHANGE = 1033;

    /**
     * IMEI and Push_Jump_Url start as empty strings and are mutable, so their value at any moment
     * is whatever some class last assigned.
     */
    public static String IMEI = "";
    public static final String ORDER_ID = "order_id";
    public static String Push_Jump_Url = "";
    public static final String SYSTOKEN = "sysToken";
    public static final String VersionDot = "versionDot";
}
