/*
 * Static entry point for an in-app bug-reporting overlay: init stores the Application and app
 * metadata, and each host activity reports itself through onResume so later calls have a live
 * activity to work from. A screenshot request first asks for storage permission, then either
 * prompts for an account or posts an EventBus message asking for a save or a media-projection
 * capture; the capture result comes back through onActivityResultData, which shoots the screen
 * with Shooter and opens the bitmap editor. The floating ball is shown and hidden by sending
 * action intents to the float service. The remaining helpers build overlay window parameters,
 * check the overlay permission per API level and try chains of ROM-specific settings screens so
 * the user can grant it.
 */
package com.talrera.chandaobug.floats;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talrera.chandaobug.dialog.AlertActivity;
import com.talrera.chandaobug.dialog.MessageEvent;
import com.talrera.chandaobug.screenshot.MyConst;
import com.talrera.chandaobug.screenshot.ScreenShotActivity;
import com.talrera.chandaobug.screenshot.Shooter;
import com.talrera.chandaobug.utils.Const;
import com.talrera.chandaobug.utils.LogUtitls;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ChandaoBugManager {

    public static final String TAG = "ChandaoBugManager";


    public static int screen_width;
    public static int screen_height;



    /**
     * Written only by onResume; screenshot, onActivityResultData and the show/hide ball methods
     * return early while it is null, and the reference stays until the next onResume replaces it.
     */
    public static AppCompatActivity currActivity;

    /**
     * Set by init; until then screenshot returns early and tryJumpToPermissionPage with a null
     * context throws.
     */
    public static Application mApp;
    public static AppInfo mAppInfo;

    /**
     * Metadata about the host app handed to init; the no-arg constructor leaves the field defaults
     * below in place, while zentaosId has no default and stays null until setZentaosid is called.
     */
    public static class AppInfo {
        public AppInfo() {
        }

        public AppInfo(int productId, String module, String project, String app, String desc) {
            this.productId = productId;
            this.module = module;
            this.project = project;
            this.appName = app;
            this.des = desc;
        }

        private int productId = -1;

        private String module = "0";

        private String project = "8";


        private String appName = "chandao";//应用名称

        private String des = "chandaoBugTest"; //描述

        private String zentaosId;//禅道

        public String userId="";//用户ID


        public String getAppName() {
            return appName;
        }

        public String getDes() {
            return des;
        }

        public String getModule() {
            return module;
        }
        public String getProject() {
            return project;
        }

        public int getProductId() {
            return productId;
        }

        public String getZentaosid() {
            return zentaosId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public void setZentaosid(String zentaosid) {
            this.zentaosId = zentaosid;
        }
    }



    /**
     * Call once before startService, which uses mApp as its context without a null check; appInfo
     * is stored as given and read later through mAppInfo.
     */
    public static void init(Application application, AppInfo appInfo) {
        mApp = application;
        mAppInfo = appInfo;
    }


    /**
     * 给Activity的onPause添加回调
     *
     */
    public static void onPause(Activity activity) {
    }


    /**
     * 给Activity的onResume添加回调
     *
     * @param activity Activity 必须保证为正在主屏幕上显示的Activity
     */
    public static void onResume(AppCompatActivity activity) {
        // Every later activity launch, service start and posted capture runs through this one
        // reference, so it needs refreshing on each resume.
        currActivity = activity;
    }


    /**
     * Puts the image path under "path" and the delay under "delay_time"; FLAG_ACTIVITY_NEW_TASK is
     * added because the context may be the Application, and starting an activity from a
     * non-activity context requires a new task.
     */
    public static Intent createIntent(Context context, String data, long delay_time) {// 打开含有截屏图片的activity
        Intent intent = new Intent(context, ScreenShotActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("path", data);
        intent.putExtra("delay_time", delay_time);
        return intent;
    }

    /**
     * Proceeds only for RESULT_OK with non-null data; requestCode is not checked here, so callers
     * decide which results to pass in. The intent and result code are also copied into MyConst for
     * other code to read.
     */
    public static void onActivityResultData(final int requestCode, final int resultCode, final Intent _data) {

        if (currActivity == null){return;}

        if (resultCode == Activity.RESULT_OK && _data != null) {
            final Intent data = _data;
            MyConst.shotIntent = data;
            MyConst.shotResultCode = resultCode;
            // Posting to the decor view with zero delay runs the capture on the main thread once
            // the current message finishes, rather than inside the result callback itself.
            currActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Shooter shot = new Shooter(currActivity, resultCode, data);


                    // All three outcomes re-show the floating ball; only the bitmap outcome goes
                    // further, storing the image in MyConst.srcBitmap before starting
                    // EditBitmapActivity from currActivity.
                    shot.startScreenShot("", new Shooter.OnShotListener() {
                        @Override
                        public void onFinish(String path) {
                            showSmallBallView();
                            Intent data = new Intent();
                            data.setData(Uri.parse(path));
                        }

                        @Override
                        public void onFinish(Bitmap bitmap) {
                            showSmallBallView();
                            MyConst.srcBitmap = bitmap;
                            currActivity.startActivity(new Intent(currActivity, EditBitmapActivity.class));
                        }

                        @Override
                        public void onError() {
                            showSmallBallView();
                        }
                    });

                }
            }, 0);

        }
    }

    /**
     * Does nothing until both init and onResume have run. The storage permission group is
     * requested through XXPermissions; on denial a long toast is shown, and on grant the next step
     * depends on cached state.
     */
    public static void screenshot(final ScreenshotCallback callback) {

        if (mApp == null) {
            return;
        }
        if (currActivity == null) {
            return;
        }
        XXPermissions.with(currActivity).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {


            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // An empty or missing account entry in the disk cache routes to AlertActivity
                // instead of capturing; otherwise, if MyConst.onEditBitmapActivity is set, a save
                // request is posted, else a media-projection request, both as EventBus
                // MessageEvents for subscribers to act on.
                if (TextUtils.isEmpty(CacheDiskUtils.getInstance().getString("chandao_account", "")))
                {
                    AlertActivity.start(currActivity,"");
                }
                else if (MyConst.onEditBitmapActivity) {
                    EventBus.getDefault().post( new MessageEvent(MyConst.REQUEST_SAVE_IMAGE,"",""));
                    return;
                }
                else{
                    EventBus.getDefault().post( new MessageEvent(MyConst.REQUEST_MEDIA_PROJECTION,"",""));
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                ToastUtils.showLong("没有存储权限");

            }
        });


    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ScreenshotCallback {
        void onComplete(String filePath);
    }


    /**
     * 显示float view
     */
    public static void showSmallBallView() {

        if (currActivity == null) {
            return;
        }
        // The service learns what to do from the intent action; calling startService on a service
        // that is already running just delivers this new intent to it.
        Intent intent = new Intent(currActivity, ChandaoFloatService.class);
        intent.setAction("action_follow_touch_show");
        currActivity.startService(intent);
    }

    /**
     * 隐藏float view
     */
    public static void hideSmallBallView() {

        if (currActivity == null) {
            return;
        }
        // Same delivery as showSmallBallView but with the hide action, so it likewise needs
        // currActivity as the context.
        Intent intent = new Intent(currActivity, ChandaoFloatService.class);
        intent.setAction("action_follow_touch_hide");
        currActivity.startService(intent);

    }


    /**
     * Posts a CODE_LOADING event with "show" as its first text; hideloadding posts the same code
     * with "hide", so subscribers tell the two apart by that field.
     */
    public static void showloadding() {
        EventBus.getDefault().post(new MessageEvent(Const.CODE_LOADING, "show", ""));
    }

    public static void hideloadding() {
        EventBus.getDefault().post(new MessageEvent(Const.CODE_LOADING, "hide", ""));
    }

    /**
     * Uses mApp rather than currActivity, so it can run before any activity has resumed but needs
     * init first; the logged debug value is always false.
     */
    public static void startService() {
        LogUtitls.i(String.format("debug=%s showFloat=%s", false, ChandaoFloatService.showFloat));
        Intent intent = new Intent(mApp, ChandaoFloatService.class);
        intent.setAction(ChandaoFloatService.ACTION_FOLLOW_ANIM_TOUCH);
        mApp.startService(intent);
    }



    /**
     * Window type by API level: 26 and up uses TYPE_APPLICATION_OVERLAY (28 and up also lays out
     * into short-edge cutouts), 19 to 22 uses TYPE_TOAST, and every other level, including 23 to
     * 25, uses TYPE_PHONE; for example API 24 gives TYPE_PHONE.
     */
    public static LayoutParams getFloatLayoutParam(boolean fullScreen, boolean isFocusable) {
        // LayoutParam
        LayoutParams param = new LayoutParams();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            param.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (sdkInt >= Build.VERSION_CODES.P) {
                param.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT && sdkInt < Build.VERSION_CODES.M) {
            param.type = LayoutParams.TYPE_TOAST;
        } else {
            param.type = LayoutParams.TYPE_PHONE;
        }

        param.packageName = AppUtils.getAppPackageName();

        param.flags |= LayoutParams.FLAG_HARDWARE_ACCELERATED;
        //设置flags不可聚焦
        if (isFocusable) {
            // Both branches set FLAG_NOT_FOCUSABLE, so the window never takes key focus. With
            // isFocusable true it still gets touches inside its bounds while FLAG_NOT_TOUCH_MODAL
            // passes outside touches on; with false, FLAG_NOT_TOUCHABLE lets every touch through.
            param.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
            param.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            param.flags |= LayoutParams.FLAG_NOT_TOUCHABLE;
            param.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // Full screen fills the display with MATCH_PARENT and hides the status bar, while
        // otherwise the window wraps its content; both keep LAYOUT_IN_SCREEN and
        // LAYOUT_INSET_DECOR so positions are measured against the whole screen.
        if (fullScreen) {
            param.flags |= LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            param.flags |= LayoutParams.FLAG_FULLSCREEN;
            param.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            param.width = LayoutParams.MATCH_PARENT;
            param.height = LayoutParams.MATCH_PARENT;
        } else {
            param.flags |= LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            param.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            param.width = LayoutParams.WRAP_CONTENT;
            param.height = LayoutParams.WRAP_CONTENT;
        }
        // 背景透明
        param.format = PixelFormat.TRANSPARENT;
        return param;
    }


    /**
     * Tries to open a screen where the user can grant the overlay permission and returns whether
     * one was launched. On API 23 and up it picks a helper by RomUtils checks in a fixed order,
     * with the standard overlay settings last; below 23 it switches on RomUtils.getRomName, and an
     * unrecognised name returns true without launching anything.
     */
    public static boolean tryJumpToPermissionPage(Context context) {
        if (context == null ) {
            context = mApp.getApplicationContext();
        }
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (RomUtils.isMeizuRom()) {
                flag = getAppDetailSettingIntent(context);
            } else if (RomUtils.isVivoRom()) {
                flag = openVivoPermissionManager(context);
            } else if (RomUtils.isMiuiRom()) {
                // The || short-circuits, so the app-details page opens only when the permission
                // editor could not be started.
                flag = openMiuiPermissionEditor(context) || getAppDetailSettingIntent(context);
            } else {
                flag = openOverlayPermissionSettings(context);
            }

        } else {

            String brand = RomUtils.getRomName();
            // A String switch compares with equals, so ROM names must match these uppercase values
            // exactly.
            switch (brand) {
                case "MIUI":
                    flag = openMiuiPermissionEditor(context);
                    break;
                case "LETV":
                    flag = openLetvSafeCenter(context);
                    break;
                case "LENOVO":
                    flag = openLenovoSafeCenter(context);
                    break;
                case "ZTE":
                    flag = openZtePermissionScanner(context);
                    break;
                case "QIKU":
                    flag = tryOverlaySettingsOrQihoo(context);
                    break;
                case "COOLPAD":
                    flag = openYulongSecCenter(context);
                    break;
                case "VIVO":
                    flag = openVivoPermissionManager(context);
                    break;
                case "SMARTISAN":
                    flag = openSmartisanPermissions(context);
                    break;
                case "OPPO":
                    flag = openOppoSafeCenter(context);
                    break;
                case "EMUI":
                    flag = openHuaweiPermissionPage(context);
                    break;


                default:
                    flag = true;
                    break;
            }
        }

        return flag;
    }


    /**
     * The target package goes in the "extra_pkgname" extra; returns false when nothing resolves
     * the action.
     */
    private static boolean openMiuiPermissionEditor(Context context) {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("extra_pkgname", context.getPackageName());
        return startActivityIfAvailable(intent, context);
    }

    /**
     * 通过 AppOpsManager 检查悬浮窗权限
     *
     * @param context context
     * @return true 允许, false 不允许或者检测失败
     */
    public static boolean checkOverlayPermission(Context context) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Looks the op up by its string name for this process's uid; checkOpNoThrow reports a
            // refusal as a mode instead of throwing, and any mode other than MODE_ALLOWED, such as
            // MODE_DEFAULT, counts as not allowed.
            if (appOpsManager != null && appOpsManager.checkOpNoThrow("android:system_alert_window",
                    android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查是否允许 APP_OPS 的 OVERLAY 权限
     *
     * @param context context
     * @return boolean true 允许, false 没有报错或者检测失败
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOpsOverlayAllowed(Context context) {
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            // Calls checkOp(int, int, String) by reflection with op code 24, the calling uid and
            // this app's package name.
            Class localClass = object.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = localClass.getMethod("checkOp", arrayOfClass);
            if (method == null) {
                return false;
            }
            Object[] arrayOfObject1 = new Object[3];
            arrayOfObject1[0] = 24;
            arrayOfObject1[1] = Binder.getCallingUid();
            arrayOfObject1[2] = AppUtils.getAppPackageName();
            Integer integer = (Integer) method.invoke(object, arrayOfObject1);
            // True when the mode is MODE_ALLOWED, and also when it is not but
            // RomUtils.isDomesticSpecialRom is false; e.g. a refused mode on such a ROM gives
            // !(true && false) = true. A null result fails on unboxing and lands in the catch,
            // giving false.
            return !(integer != AppOpsManager.MODE_ALLOWED && RomUtils.isDomesticSpecialRom());
        } catch (Exception ignore) {
        }
        return false;
    }


    /**
     * 检测浮窗权限
     *
     * @param context context
     * @return true 允许, false 不允许
     */
    public static boolean checkPermission(Context context) {
        // Below API 19 there is no check at all and permission is assumed granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOpsOverlayAllowed(context);
        }
        return true;
    }

    /**
     * Opens the system app-details page for this package through a package-scheme URI; several ROM
     * helpers fall back to it.
     */
    public static boolean getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return startActivityIfAvailable(localIntent, context);
    }

    /**
     * Opens a fixed security-center activity by explicit class name; returns false when that
     * activity is not installed.
     */
    private static boolean openYulongSecCenter(Context context) {
        Intent localIntent = new Intent();
        localIntent.setClassName("com.yulong.android.seccenter", "com.yulong.android.seccenter.dataprotection.ui.AppListActivity");
        return startActivityIfAvailable(localIntent, context);
    }

    /**
     * Tries the settings app's overlay activity first and only on failure a security app's entry
     * activity, reusing the same intent object.
     */
    private static boolean tryOverlaySettingsOrQihoo(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        if (!startActivityIfAvailable(intent, context)) {
            final String pkg360 = "com.qihoo360.mobilesafe.ui.index.AppEnterActivity";
            intent.setClassName("com.qihoo360.mobilesafe", pkg360);
            return startActivityIfAvailable(intent, context);
        }
        return true;
    }

    private static boolean openLetvSafeCenter(Context context) {
        Intent intent = new Intent();
        String pkg = "com.letv.android.letvsafe";
        String cls = "com.letv.android.letvsafe.AppActivity";
        intent.setClassName(pkg, cls);
        return startActivityIfAvailable(intent, context);
    }


    /**
     * Each candidate is checked with resolveActivity before being launched; when none resolves,
     * the last candidate is passed to startActivityIfAvailable once more and its result is
     * returned.
     */
    private static boolean openVivoPermissionManager(Context context) {
        Intent intent = new Intent();
        intent.putExtra("packagename", context.getPackageName());
        intent.setAction("com.vivo.permissionmanager");
        intent.setClassName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return startActivityIfAvailable(intent, context);
        }

        intent.setAction("com.iqoo.secure");
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return startActivityIfAvailable(intent, context);
        }
        intent.setAction("com.iqoo.secure");
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return startActivityIfAvailable(intent, context);
        }

        return startActivityIfAvailable(intent, context);
    }

    /**
     * The first component goes through startActivityIfAvailable, which never throws; the second is
     * started directly, so its failures reach the catches. A SecurityException tries another
     * system-manager activity, an ActivityNotFoundException tries a settings component, and any
     * other exception, or a failed retry, ends with the app-details page.
     */
    private static boolean openHuaweiPermissionPage(Context context) {
        try {
            final Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
            if (!startActivityIfAvailable(intent, context)) {
                final String pkg = "com.huawei.systemmanager";
                final String cls = "com.huawei.notificationmanager.ui.NotificationManagmentActivity";
                intent.setComponent(new ComponentName(pkg, cls));
                context.startActivity(intent);
            }
            // True means some startActivity call returned without throwing, whichever of the two
            // components it was.
            return true;
        } catch (SecurityException e) {
            try {
                final Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final String hw = "com.huawei.permissionmanager.ui.MainActivity";
                intent.setComponent(new ComponentName("com.huawei.systemmanager", hw));
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {
                Log.e(TAG, "Huawei跳转失败1" + e1);
                return getAppDetailSettingIntent(context);
            }
        } catch (ActivityNotFoundException e) {
            try {
                final Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.Android.settings", "com.android.settings.permission.TabItem"));
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {
                Log.e(TAG, "Huawei跳转失败2" + e);
                return getAppDetailSettingIntent(context);
            }
        } catch (Exception e) {
            return getAppDetailSettingIntent(context);
        }
    }


    /**
     * MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an implicit
     * startActivity can reach; a null intent counts as unavailable.
     */
    public static boolean isIntentAvailable(Intent intent, Context context) {
        if (intent == null) {
            return false;
        }
        List resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolves.size() > 0);
    }

    /**
     * Launches only after isIntentAvailable finds a match. setFlags replaces any flags already on
     * the intent with FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start it. Any
     * exception is logged and reported as false, so callers can chain fallbacks on the result.
     */
    private static boolean startActivityIfAvailable(Intent intentToResolve, Context context) {
        try {
            if (isIntentAvailable(intentToResolve, context)) {
                intentToResolve.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentToResolve);
                return true;
            }
            return false;
        } catch (Exception localException) {
            Log.e(TAG, "启动Activity失败！！！！！！");
            return false;
        }
    }


    /**
     * Tries three security-center activities in order on one intent, so the "packageName" extra
     * carries over; returns true at the first that starts, otherwise the result of the third try.
     */
    private static boolean openOppoSafeCenter(Context context) {
        Intent intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());
        intent.setAction("com.oppo.safe");
        intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
        if (!startActivityIfAvailable(intent, context)) {
            intent.setAction("com.color.safecenter");
            intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
            if (!startActivityIfAvailable(intent, context)) {
                intent.setAction("com.coloros.safecenter");
                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                return startActivityIfAvailable(intent, context);
            }
        }
        return true;
    }

    private static boolean openZtePermissionScanner(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.zte.heartyservice.intent.action.startActivity.PERMISSION_SCANNER");
        return startActivityIfAvailable(intent, context);
    }

    private static boolean openLenovoSafeCenter(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.lenovo.safecenter", "com.lenovo.safecenter.MainTab.LeSafeMainActivity");
        return startActivityIfAvailable(intent, context);
    }

    /**
     * The first attempt passes an "index" extra of 17; if it does not start, a fresh intent with a
     * different action names SYSTEM_ALERT_WINDOW in a "permission" array instead.
     */
    private static boolean openSmartisanPermissions(Context context) {
        Intent intent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW");
        intent.setClassName("com.smartisanos.security", "com.smartisanos.security.SwitchedPermissions");
        intent.putExtra("index", 17);
        if (startActivityIfAvailable(intent, context)) {
            return true;
        }
        intent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS");
        intent.setClassName("com.smartisanos.security", "com.smartisanos.security.SwitchedPermissions");
        intent.putExtra("permission", new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW});
        return startActivityIfAvailable(intent, context);
    }

    /**
     * Reads Settings.ACTION_MANAGE_OVERLAY_PERMISSION by reflection and points it at this package
     * with a package: URI. Returns false only if building the intent throws; the launch result
     * from startActivityIfAvailable does not change the return value.
     */
    private static boolean openOverlayPermissionSettings(Context context) {
        // reflect the API targeting M
        try {
            Class<Settings> clazz = Settings.class;
            Field declaredField = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
            Intent myIntent = new Intent(declaredField.get(null).toString());
            Uri uri = Uri.parse("package:" + context.getPackageName());
            myIntent.setData(uri);
            startActivityIfAvailable(myIntent, context);
        } catch (Exception localException) {
            return false;
        }
        return true;
    }
}
