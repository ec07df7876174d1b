/*
 * Formats and compares server times given in Unix seconds, converting them to milliseconds for
 * Date and Calendar.
 */
package com.dalvolor.microclassroom.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server times, which are Unix times in seconds.
 */
public class DateTimeUtil {

    public static String formatData(String format, long seconds) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static String timedate(String format, String seconds) {
        // Long.valueOf throws NumberFormatException for a null or non-numeric string.
        return formatData(format, Long.valueOf(seconds));
    }

    public static boolean isToday(long seconds) {
        Calendar day = Calendar.getInstance(), now = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000);
        // A time counts as today when its calendar year and day of year match now, in the default
        // time zone.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
