/*
 * Static logging helpers that write to Logcat under one fixed tag; dx also posts the tag-prefixed
 * message as a MiniLogInfo on the default EventBus, so subscribers can show it.
 */
package com.dorsavik.minisdk;

import android.util.Log;

import de.greenrobot.event.EventBus;

/**
 * 通用日志打印工具类
 */
public class LogUtil {

    private static final String TAG = "unimp";

    /**
     * 打印日志到 Logcat
     */
    public static void d(String message) {
        Log.d(TAG, message);
    }

    /**
     * 打印日志到 Logcat 同时发一个 EventBus 消息
     */
    public static void dx(String message) {
        Log.d(TAG, message);
        EventBus.getDefault().post(new MiniLogInfo(TAG + ":" + message));
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }
}
