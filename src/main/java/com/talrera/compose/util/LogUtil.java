/*
 * Sends debug, error, info and verbose lines to Logcat under one fixed tag; dx also posts the line
 * to the default EventBus as a LogInfo.
 */
package com.talrera.compose.util;

import android.util.Log;

import com.talrera.compose.bean.LogInfo;

import de.greenrobot.event.EventBus;

/**
 * 通用日志打印工具类
 */
public class LogUtil {

    private static final String TAG = "compose";

    /**
     * 打印日志到 Logcat
     */
    public static void d(String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * 打印日志到 Logcat 同时发一个 EventBus 消息
     */
    public static void dx(String message) {
        Log.d(TAG, String.valueOf(message));
        EventBus.getDefault().post(new LogInfo(TAG + ":" + message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}
