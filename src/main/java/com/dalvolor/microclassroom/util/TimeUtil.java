package com.dalvolor.microclassroom.util;

import java.util.Calendar;

public class TimeUtil {
	/**
	 * lastTime is in Unix seconds. Anything under 120 s shows 1分钟前, including future times; for
	 * example, 7200 s shows 2小时前.
	 */
	public static String getTimeInfo(long lastTime) {
		Calendar cal = Calendar.getInstance();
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
}
