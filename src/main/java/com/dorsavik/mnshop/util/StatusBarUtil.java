/*
 * Adjusts status bar appearance for a window. It reads the bar height from the system dimen
 * resource, toggles the translucent-status flag, and sets dark or light icons through either
 * public system UI flags or reflective vendor window fields. setStatusBarTranslucent chains these:
 * it tries setStatusBarDarkModeMEIZU first and falls back to setStatusBarDarkModeXIAOMI only when
 * that returns false. Both reflective helpers catch every exception and report it as false.
 */
package com.dorsavik.mnshop.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorsavik.mnshop.base.App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

public class StatusBarUtil {


    /**
     * 获取手机状态栏高度
     */

    public static int getStatusBarHeight() {

        int result = 0;

        Resources resources = App.mContext.getResources();

        // Looks up the framework's own dimen by name; an absent resource gives id 0, so the method
        // returns 0 instead of throwing.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",

                "android");

        if (resourceId > 0) {

            result = resources.getDimensionPixelSize(resourceId);

        }

        return result;

    }


    /**
     * 通过反射设置魅族 Flyme 状态栏深色图标
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏图标设置为深色
     * @return boolean 成功执行返回true
     */

    public static boolean setStatusBarDarkModeMEIZU(Window window, boolean dark) {

        try {

            Window win = window;

            WindowManager.LayoutParams lp = win.getAttributes();

            Field darkFlag = WindowManager.LayoutParams.class

                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");

            Field meizuFlags = WindowManager.LayoutParams.class

                    .getDeclaredField("meizuFlags");

            darkFlag.setAccessible(true);

            meizuFlags.setAccessible(true);

            // The constant is read with a null receiver as a static field, while the flags word
            // comes from this window's attributes; a missing field throws into the catch.
            int bit = darkFlag.getInt(null);

            int value = meizuFlags.getInt(lp);

            // Only the dark bit is set or cleared; the other bits of the flags word stay as they
            // were.
            if (dark) {

                value |= bit;

            } else {

                value &= ~bit;

            }

            meizuFlags.setInt(lp, value);

            win.setAttributes(lp);


            return true;

        } catch (Exception e) {

            return false;

        }

    }


    /**
     * 设置小米 MIUI 状态栏字体图标为深色
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */

    public static boolean setStatusBarDarkModeXIAOMI(Window window, boolean dark) {

        boolean result = false;

        Class clazz = window.getClass();

        try {

            int darkModeFlag = 0;

            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");

            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

            darkModeFlag = field.getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            // Any missing class, field or method throws before result is set, so the method
            // returns false.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);

            result = true;

        } catch (Exception e) {

        }

        return result;

    }


    /**
     * 设置状态栏文字颜色及系统 UI 标志
     *
     * @param window 需要设置的窗口
     * @param dark   是否使用深色状态栏文字
     */

    public static void setStatusBarTextColor(Window window, boolean dark) {

        int flag = dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        // setSystemUiVisibility replaces the whole mask, so flags set earlier on the decor view
        // are dropped; this branch also hides navigation in sticky immersive mode.
        if (AppUtils.isXiaoMi()) {
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flag);

    }

    public static void setStatusBarTranslucent(Window window, boolean isTranslucent, boolean darkText) {
        final WindowManager.LayoutParams attrs = window.getAttributes();
        if (isTranslucent) {
            attrs.flags |= FLAG_TRANSLUCENT_STATUS;
        } else {
            // Clearing uses the inverted mask so other window flags survive.
            attrs.flags &= (~FLAG_TRANSLUCENT_STATUS);
        }
        window.setAttributes(attrs);
        // Dark text here goes only through the reflective helpers; setStatusBarTextColor is not
        // called.
        if (!setStatusBarDarkModeMEIZU(window, darkText)) {
            setStatusBarDarkModeXIAOMI(window, darkText);
        }
    }
    public static void setStatusBarTranslucent(Activity activity, boolean isTranslucent,boolean darkText) {
        setStatusBarTranslucent(activity.getWindow(),isTranslucent,darkText);
    }

}
