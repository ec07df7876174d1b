package com.dalvolor.microclassroom.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers for server values, which are Unix times in seconds.
 */
public class DateUtils {

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formateTime(int sec) {
        int h = sec / 3600, m = sec % 3600 / 60, s = sec % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Seconds from now until the given time (in seconds); negative once it has passed.
     */
    public static int dateDiffer(long time) {
        return (int) (time - System.currentTimeMillis() / 1000);
    }

    public static int dateDiffer2(long time) {
        return dateDiffer(time);
    }

    public static String timeStamp2Date(String seconds, String format) {
        return DateTimeUtil.timedate(format, seconds);
    }

    /**
     * How long ago the time was: 刚刚, N分钟前, N小时前, then the date.
     */
    public static String format(Date time) {
        long ago = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (ago < 60) return "刚刚";
        if (ago < 3600) return ago / 60 + "分钟前";
        if (ago < 86400) return ago / 3600 + "小时前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }
}
