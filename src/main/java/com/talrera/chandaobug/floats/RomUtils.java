/*
 * Guesses the phone's vendor system from system properties and the manufacturer name. Each
 * isXxxRom check tests one property for a non-empty value, or for a substring. getRomName tries
 * them in a fixed order and falls back to the manufacturer in upper case. isDomesticSpecialRom ORs
 * the same checks.
 */
package com.talrera.chandaobug.floats;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 识别手机系统（ROM），悬浮窗权限页各家不同
 */
public class RomUtils {

    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"));
    }

    public static boolean isVivoRom() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.vivo.os.version"));
    }

    public static boolean isMeizuRom() {
        // Matches a substring of the lower-cased build display id, while the other checks only
        // test that a property is set.
        return SystemProperties.get("ro.build.display.id").toLowerCase(Locale.ROOT).contains("flyme");
    }

    public static boolean isEmuiRom() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.build.version.emui"));
    }

    public static boolean isOppoRom() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.build.version.opporom"));
    }

    public static boolean is360Rom() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        return manufacturer.contains("QIKU") || manufacturer.contains("360");
    }

    /**
     * 系统名：MIUI、EMUI、VIVO、OPPO、FLYME、SMARTISAN、QIKU，其余为厂商名大写（LETV、LENOVO、ZTE、COOLPAD ...）
     */
    public static String getRomName() {
        // Order matters when a device sets several properties: the first check that matches names
        // the system.
        if (isMiuiRom()) return "MIUI";
        if (isEmuiRom()) return "EMUI";
        if (isVivoRom()) return "VIVO";
        if (isOppoRom()) return "OPPO";
        if (isMeizuRom()) return "FLYME";
        // This check exists only here, so isDomesticSpecialRom does not count this system.
        if (!TextUtils.isEmpty(SystemProperties.get("ro.smartisan.version"))) return "SMARTISAN";
        if (is360Rom()) return "QIKU";
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
    }

    /**
     * 国内定制系统：悬浮窗权限由系统自己管
     */
    public static boolean isDomesticSpecialRom() {
        return isMiuiRom() || isEmuiRom() || isVivoRom() || isOppoRom() || isMeizuRom() || is360Rom();
    }
}
