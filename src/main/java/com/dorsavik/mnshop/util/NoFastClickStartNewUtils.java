/*
 * Reports whether a click comes within the given milliseconds of the last accepted click; only
 * accepted clicks update the shared timestamp.
 */
package com.dorsavik.mnshop.util;

/**
 * 快速点击工具类
 */
public class NoFastClickStartNewUtils {
    private static long lastClickTime;

    /**
     * @return 是否快速点击
     */
    public static boolean isFastClick(int time) {
        long time1 = System.currentTimeMillis();
        long timeD = time1 - lastClickTime;

        if (timeD > time) {
            lastClickTime = time1;
            return false;
        }
        return true;
    }
}
