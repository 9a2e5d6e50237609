/*
 * Detects HarmonyOS through reflection. The brand check calls a vendor build-extension class, and
 * the version check reads a system property through the hidden SystemProperties getter. Any
 * reflection failure becomes false or a default value.
 */
package com.talrera.compose.util

import android.os.Build
import android.text.TextUtils

/**
 * \brief 此类用于判断是否鸿蒙系统
 */
public object HarmonyUtils {

    /**
     * 通过系统品牌判断是否为鸿蒙系统
     */
    public fun isHarmonyBrand(): Boolean {
        try {
            // 1. 获取构建扩展类
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // 2. 获取系统方法
            val ohOsBrand = buildExClass.getMethod("getOsBrand")
            // 3. 获取设备系统
            val osBrand: String? = ohOsBrand.invoke(buildExClass).toString()
            // 4. 检测是否是鸿蒙设备
            return "Harmony".equals(osBrand, ignoreCase = true)
        } catch (e: Throwable) {
            // 如果未获取到该系统参数，则表示手机系统非鸿蒙系统，获取失败时会抛异常
            return false
        }
    }
    /**
     * 获取鸿蒙系统的 display 信息。
     */
    public fun getHarmonyDisplayVersion(): String? {
        val display : String? = Build.DISPLAY
        LogUtil.dx("HarmonyUtils： display=$display")
        return display
    }

    /**
     * 获取鸿蒙系统属性值。
     */
    private fun getSystemProperty(key: String?, defaultValue: String): String? {
        return try {
            val cls = Class.forName("android.os.SystemProperties")
            val declaredMethod = cls.getDeclaredMethod("get", String::class.java)
            val value = declaredMethod.invoke(cls, key)
            // A null or empty property value is replaced by defaultValue, so a caller passing an
            // empty default never gets null.
            if (TextUtils.isEmpty(value as String?)) defaultValue else value
        } catch (e: Throwable) {
            e.printStackTrace()
            defaultValue
        }
    }
    public fun isHarmonyOS4(): Boolean {
        val harmonyVersion = getSystemProperty("hw_sc.build.platform.version", "")
        LogUtil.dx("HarmonyUtils： version=$harmonyVersion")
        // A version string such as "4.0.0" matches, while a missing or unreadable property yields
        // the empty default and false. This check does not consult isHarmonyBrand.
        return harmonyVersion != null && harmonyVersion.contains("4.")
    }

    public fun isHarmonyOS() : Boolean{
        return isHarmonyBrand()
    }

}
