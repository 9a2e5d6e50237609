/*
 * Formats times for display, turning epoch milliseconds into a minute-precision date and a seconds
 * count into minutes-and-seconds text.
 */
package com.dorsavik.mnshop.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * 毫秒时间转 "yyyy-MM-dd HH:mm"
     */
    public static String parse(long millis) {
        // A new formatter is made on every call, so no instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * PK 用时（秒）转 "x分xx秒" / "x秒"
     */
    public static String getPkPlayTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long min = seconds / 60;
        long sec = seconds % 60;
        // For example, 125 gives 2分05秒 and 45 gives 45秒; negative input was already clamped to 0秒.
        if (min > 0) {
            return String.format(Locale.CHINA, "%d分%02d秒", min, sec);
        }
        return sec + "秒";
    }

    public static String getPkPlayTime(int seconds) {
        return getPkPlayTime((long) seconds);
    }
}
