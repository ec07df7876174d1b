/*
 * Static helpers that parse and format date strings with patterns the caller supplies, in the
 * China locale, and do calendar arithmetic on them. They find the Monday of a week and its seven
 * dates, name weekdays, number weeks, step by a week or by months, and list the days between two
 * dates. Formatters and Calendars are created on each call, so calls share no state. Parse
 * failures are caught and printed, not thrown. Methods that rebuild the string then return the
 * input unchanged, while those that seed a Calendar fall back to the current time. getWeekDays
 * builds on getMondayOFWeek, which builds on getMondayPlus.
 */
package com.dalvolor.microclassroom.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
  /**
   * Milliseconds in one day, 86,400,000; toDay divides by it to get a day number.
   */
  public static final long MILLIS_IN_DAY = 1000L * 60 * 60 * 24;
  public static final int SECONDS_IN_DAY = 60 * 60 * 24;

  /**
   * The pattern must be valid for SimpleDateFormat, or the constructor throws
   * IllegalArgumentException.
   */
  public static String getToday(String dateformat) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat, Locale.CHINA);
    return dateFormat.format(new Date());
  }

  /**
   * Hour of the day, 0 to 23, in the default time zone.
   */
  public static int getHour() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.HOUR_OF_DAY);
  }

  /**
   * 获取给定日期到所在周星期一需要增加的天数<br>
   * 
   * @return 到星期一的天数偏移
   */
  private static int getMondayPlus(String d, String dateformat) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat, Locale.CHINA);
    Calendar cd = Calendar.getInstance();
    try {
      // If parsing fails, the Calendar keeps the current time, so the offset is computed for
      // today.
      cd.setTime(dateFormat.parse(d));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Example: Wednesday gives DAY_OF_WEEK 4, then 3, so the offset is -2. Sunday gives 0, so the
    // offset is -6, the Monday before it.
    int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1; // 此方法会返回当前日期是星期几,注意："Calendar.DAY_OF_WEEK"返回值是从周日开始, "1"~"7"
    // "1"即是周日 "2"~"7"即 周一~周六
    if (dayOfWeek == 0)
      return -6;
    else
      return 1 - dayOfWeek;
  }

  // 获取给定日期所在周的星期一
 public static String getMondayOFWeek(String d, String dateformat) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat, Locale.CHINA);
    Calendar cd = Calendar.getInstance();
    try {
      cd.setTime(dateFormat.parse(d));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // getMondayPlus parses d again on its own, and its offset is added to this Calendar. For
    // example, a Sunday gets -6 and lands on the Monday six days earlier, so weeks run from Monday
    // to Sunday.
    int mondayPlus = getMondayPlus(d, dateformat);
    cd.add(Calendar.DATE, mondayPlus);// 获取星期一
    return dateFormat.format(cd.getTime());
  }

  /**
   * Returns seven formatted strings, Monday first and Sunday last, for the week that holds d. For
   * example, a Wednesday yields the Monday two days before it and the six days that follow that
   * Monday.
   */
  public static List<String> getWeekDays(String d, String dateformat) {
    String monday = getMondayOFWeek(d, dateformat);
    List<String> ret = new ArrayList<String>();
    SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat, Locale.CHINA);
    Calendar cd = Calendar.getInstance();
    try {
      // Starts from the Monday string rather than from d, so each added entry is one day after the
      // one before it.
      cd.setTime(dateFormat.parse(monday));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    ret.add(monday);
    for (int i = 0; i < 6; i++) {
      cd.add(Calendar.DATE, 1);// 增加一天
      ret.add(dateFormat.format(cd.getTime()));
    }
    return ret;
  }

  /**
   * Converts s from source_format to new_format; if parsing fails, s comes back as it was given.
   */
  public static String format(String s, String source_format, String new_format) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(source_format, Locale.CHINA);
    Date parse;
    try {
      parse = dateFormat.parse(s);
      SimpleDateFormat dateFormat1 = new SimpleDateFormat(new_format,Locale.CHINA);
      s = dateFormat1.format(parse);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return s;
  }

  /**
   * Maps 0 to 5 onto Monday to Saturday; any other value, negatives included, gives Sunday.
   */
  public static String getWeekStr(int position) {
    switch (position) {
      case 0:
        return "星期一";
      case 1:
        return "星期二";
      case 2:
        return "星期三";
      case 3:
        return "星期四";
      case 4:
        return "星期五";
      case 5:
        return "星期六";
      default:
        return "星期日";
    }
  }

  public static String getWeekName(String course_date, String format) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
    Calendar cd = Calendar.getInstance();
    try {
      cd.setTime(dateFormat.parse(course_date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2 gives Monday 0 through
    // Saturday 5 and Sunday -1, which falls to Sunday in getWeekStr's default.
    int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 2;
    return getWeekStr(dayOfWeek);
  }

  /**
   * Adds anlongQunTime months to now, and a negative value goes back. Calendar clamps the day, so
   * the 31st plus one month into a 30-day month gives the 30th.
   */
  public static String getDefaultDealine(int anlongQunTime, String dateformat) {
    Calendar calendar = Calendar.getInstance();// 此时打印它获取的是系统当前时间
    calendar.add(Calendar.MONTH, anlongQunTime); // 得到n个月后的时间
    SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat, Locale.CHINA);
    return dateFormat.format(calendar.getTime());
  }

  /**
   * Uses the fixed pattern yyyy年MM月dd日, by way of format(Date, String).
   */
  public static CharSequence format(Date time) {
    return format(time,"yyyy年MM月dd日");
  }

  public static String format(Date time, String template) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(template,Locale.CHINA);
    return dateFormat.format(time);
  }

  public static CharSequence getMonth(String course_date, String format) {
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format,Locale.CHINA);
      Date d;
      d = dateFormat.parse(course_date);
      // The month here has no leading zero, and this formatter uses the default locale rather than
      // Locale.CHINA.
      course_date = new SimpleDateFormat("yyyy年M月").format(d);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return course_date;
  }

  public static CharSequence getWeekOfYear(String course_date, String format) {

    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format,Locale.CHINA);
      Date d;
      d = dateFormat.parse(course_date);
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      // Week numbering follows the default locale's first day of the week and minimal-days rule,
      // since Calendar.getInstance() takes them from it.
      course_date = c.get(Calendar.WEEK_OF_YEAR) + "周";
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return course_date;
  }

  public static String getPreWeek(String course_date, String format) {
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format,Locale.CHINA);
      Date d;
      d = dateFormat.parse(course_date);
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      // Moves back exactly seven days; adding to DAY_OF_YEAR carries across month and year
      // boundaries.
      c.add(Calendar.DAY_OF_YEAR, -7);
      course_date = dateFormat.format(c.getTime());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return course_date;
  }

  public static String getNextWeek(String course_date, String format) {
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format,Locale.CHINA);
      Date d;
      d = dateFormat.parse(course_date);
      Calendar c = Calendar.getInstance();
      c.setTime(d);
      c.add(Calendar.DAY_OF_YEAR, 7);
      course_date = dateFormat.format(c.getTime());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return course_date;
  }

  /**
   * Returns beginDate, then each later day at the same time of day that falls strictly before
   * endDate, then endDate. For example, noon on day 1 to noon on day 3 gives day 1, day 2 and day
   * 3. When endDate is no more than a day after beginDate, only the two inputs are returned.
   */
  public static List<Date> getDatesBetweenTwoDate(Date beginDate,
      Date endDate) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    List<Date> lDate = new ArrayList<Date>();
    lDate.add(beginDate);// 把开始时间加入集合
    Calendar cal = Calendar.getInstance();
    // 使用给定的 Date 设置此 Calendar 的时间
    cal.setTime(beginDate);
    boolean bContinue = true;
    while (bContinue) {
      // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
      cal.add(Calendar.DAY_OF_MONTH, 1);
      // 测试此日期是否在指定日期之后
      if (endDate.after(cal.getTime())) {
        lDate.add(cal.getTime());
      } else {
        break;
      }
    }
    lDate.add(endDate);// 把结束时间加入集合
    return lDate;
  }


  /**
   * Check if the two time are the same day of millis
   *
   * @param m1 the first time in millis
   * @param m2 the second time in millis
   * @return True if they're the same day
   */
  public static boolean isSameDayOfMillis(final long m1, final long m2) {
    // The 24-hour window is only a quick filter, and the local day numbers decide. For example,
    // 23:00 and 01:00 the next day are two hours apart but have different day numbers, so the
    // result is false.
    long delta = m1 - m2;
    //less than 24h and the same day of month
    return delta < MILLIS_IN_DAY && delta > -MILLIS_IN_DAY && toDay(m1) == toDay(m2);
  }

  private static long toDay(long millis) {
    // Shifts epoch millis by the default zone's offset at that instant, daylight saving included,
    // then divides to get a local day count since the epoch.
    return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
  }
}
