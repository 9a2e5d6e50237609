/*
 * Two static click throttles shared by all callers, each taking a window in milliseconds.
 */
package com.dorsavik.mnshop.util;

public class NoFastClickUtils {
    private static long lastNoDelayClickTime;
    private static long lastClickTime;

    /**
     * @return 是否快速点击
     */
    public static boolean isFastClick(int time) {
        long time1 = System.currentTimeMillis();
        long timeD = time1 - lastClickTime;
        // 每次点击都记录时间
        lastClickTime = time1;
        if (timeD <= time) {
            return true;
        }

        return false;
    }

    /**
     * @return 是否快速点击 无延迟点击
     */
    public static boolean isFastClickNoDelay(int time) {
        long time1 = System.currentTimeMillis();
        long timeD = time1 - lastNoDelayClickTime;
        if (timeD > time) {
            lastNoDelayClickTime = time1;
            return false;
        }

        return true;
    }
}
