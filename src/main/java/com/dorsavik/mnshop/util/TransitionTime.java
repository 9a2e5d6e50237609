/*
 * Formats timestamps into fixed patterns, turns an elapsed span into a relative label, and decides
 * whether a popup is due again. Inputs may be seconds or milliseconds, so toMillis normalizes them
 * before every use, and the day checks compare local calendar-day indexes from dayIndex rather
 * than 24-hour spans. Only twoDateDistanceOfDay uses the now given to the constructor; needShowAct
 * reads the system clock.
 */
package com.dorsavik.mnshop.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换：日期字符串、弹窗频率判断、距今时长
 */
public class TransitionTime {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * 当前时间（毫秒），twoDateDistanceOfDay 以它为"现在"
     */
    private final long now;

    public TransitionTime(long now) {
        this.now = now;
    }

    /**
     * 服务端时间有秒也有毫秒，小于 1e11 的按秒处理
     */
    private static long toMillis(long time) {
        // Example: 1,500 is below the threshold and becomes 1,500,000 ms; a value at or above
        // 100,000,000,000 is returned unchanged.
        return time < 100000000000L ? time * 1000 : time;
    }

    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe; the
        // locale is fixed while the time zone is the device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间转 "yyyy-MM-dd"（用作按天记录的键）
     */
    public static String formartTime(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 毫秒时间转 "HH:mm:ss.SSS"（日志用）
     */
    public static String formartMillSecondTime(long millis) {
        return format(millis, "HH:mm:ss.SSS");
    }

    /**
     * 按给定格式输出，time 为秒或毫秒
     */
    public static String formatCustomTime(long time, String pattern) {
        return format(toMillis(time), pattern);
    }

    /**
     * 预售时间（秒）转 "MM月dd日 HH:mm"，withYear 时带年份
     */
    public static String formartPreSaleTime(long time, boolean withYear) {
        return format(toMillis(time), withYear ? "yyyy年MM月dd日 HH:mm" : "MM月dd日 HH:mm");
    }

    /**
     * 记录时间（秒或毫秒）转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String formartAppealTime(long time) {
        return format(toMillis(time), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 距今多久：刚刚 / x分钟前 / x小时前 / x天前（time 为秒或毫秒）
     */
    public String twoDateDistanceOfDay(long time) {
        // A time later than now gives a negative distance and lands in the first branch. Example:
        // 5,400,000 ms (90 minutes) passes the hour check, and 5,400,000 / 3,600,000 truncates to
        // 1, giving 1小时前.
        long distance = now - toMillis(time);
        if (distance < 60 * 1000) {
            return "刚刚";
        }
        if (distance < 60 * 60 * 1000) {
            return distance / (60 * 1000) + "分钟前";
        }
        if (distance < DAY) {
            return distance / (60 * 60 * 1000) + "小时前";
        }
        return distance / DAY + "天前";
    }

    /**
     * 判断弹窗是否需要再次显示。
     *
     * @param lastTime  上次显示的时间（秒，字符串），空表示从未显示
     * @param frequency 频率：type 为 0 时是 "everyday"（每天一次）、"once"（只一次）、"always"（每次）或天数；
     *                  type 为其他值时是天数（正整数），距上次超过这么多天再显示
     * @param type      频率的写法，见上
     */
    public static boolean needShowAct(String lastTime, String frequency, int type) {
        if (TextUtils.isEmpty(lastTime)) {
            return true;
        }
        long last;
        try {
            last = toMillis(Long.parseLong(lastTime.trim()));
        } catch (NumberFormatException e) {
            return true;
        }
        long current = System.currentTimeMillis();
        // Only a type-0 frequency that is not all digits reaches the keyword switch; an unknown
        // word, or a text such as -1 containing a sign, falls to the same-day check like everyday.
        if (type == 0 && !TextUtils.isEmpty(frequency) && !TextUtils.isDigitsOnly(frequency)) {
            switch (frequency) {
                case "once":
                    return false;
                case "always":
                case "everytime":
                    return true;
                case "everyday":
                default:
                    return !isSameDay(last, current);
            }
        }
        int days;
        try {
            // An empty or unparsable frequency defaults to one day, and zero or negative days
            // means always show.
            days = TextUtils.isEmpty(frequency) ? 1 : Integer.parseInt(frequency.trim());
        } catch (NumberFormatException e) {
            days = 1;
        }
        if (days <= 0) {
            return true;
        }
        // Counts local calendar days, not 24-hour spans: shown on day 100 and checked on day 101
        // with days 1 gives 1 >= 1, so it shows again even when only minutes passed across
        // midnight.
        return dayIndex(current) - dayIndex(last) >= days;
    }

    private static boolean isSameDay(long a, long b) {
        return dayIndex(a) == dayIndex(b);
    }

    /**
     * 本地时区下的自然日序号
     */
    private static long dayIndex(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Adding the zone and daylight offsets in force at that instant makes the division roll
        // over at local midnight; for UTC+8 the offset is 28,800,000 ms.
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return (millis + offset) / DAY;
    }
}
