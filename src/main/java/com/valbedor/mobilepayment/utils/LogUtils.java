/*
 * Writes info-level log lines under one fixed tag, and only while enabled is true; a null message
 * is logged as the text "null".
 */
package com.valbedor.mobilepayment.utils;

import android.util.Log;

/**
 * 插件日志
 */
public class LogUtils {

    private static final String TAG = "mobilepayment";
    public static boolean enabled = true;

    public static void i(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }
}
