/*
 * Turns Unix times in seconds into display text: either a relative minutes-, hours- or days-ago
 * label, or a date in a pattern the caller supplies.
 */
package com.dalvolor.microclassroom.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	public static String getTimeInfo(long lastTime) {
		Calendar cal = Calendar.getInstance();
		// For example, 7300 s gives 7300/3600 = 2 hours, truncated; anything under 120 s,
		// including a time in the future, reads as one minute.
		long tempTime = (cal.getTimeInMillis() / 1000 - lastTime);
		if (tempTime < 120) {
			return "1分钟前";
		} else if (tempTime >= 120 && tempTime < 3600) {
			return (tempTime / 60 + "分钟前");
		} else if (tempTime >= 3600 && tempTime < 86400) {
			return (tempTime / 3600 + "小时前");
		} else {
			return (tempTime / 86400 + "天前");
		}

	}

	/**
	 * Formats a Unix time in seconds, given as text, with the pattern; an empty time gives "".
	 */
	public static String TimeStamp2Date(String timestamp, String format) {
		if (timestamp == null || timestamp.isEmpty()) {
			return "";
		}
		return new SimpleDateFormat(format).format(new Date(Long.parseLong(timestamp) * 1000));
	}
}
