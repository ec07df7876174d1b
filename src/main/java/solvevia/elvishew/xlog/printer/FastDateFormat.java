/*
 * Wraps one SimpleDateFormat, which is not thread-safe, and serializes its format calls on the
 * instance lock. getInstance builds a new wrapper on each call, so callers share nothing.
 */
package solvevia.elvishew.xlog.printer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Thread-safe date formatting with one pattern and locale.
 */
public class FastDateFormat {
    private final SimpleDateFormat format;

    private FastDateFormat(String pattern, Locale locale) {
        format = new SimpleDateFormat(pattern, locale);
    }

    public static FastDateFormat getInstance(String pattern, Locale locale) {
        return new FastDateFormat(pattern, locale);
    }

    public synchronized String format(long millis) {
        return format.format(new Date(millis));
    }
}
