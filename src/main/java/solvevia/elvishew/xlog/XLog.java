/*
 * Sends each log line whose level passes the filter to logcat, to a file named after the current
 * day in the set folder, and to each added printer. init replaces the filter, the logcat flag and
 * the folder. Before init every level passes, logcat is on and no file is written. The class lock
 * guards the shared state; println copies the printer list and folder under it, so only the file
 * write runs inside the lock.
 */
package solvevia.elvishew.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import solvevia.elvishew.xlog.printer.Printer;

/**
 * The SDK's log: each line (message, tag, source line) goes to logcat when asked, to a daily file
 * in the log folder when one is set, and to every added printer (e.g. RemotePrinter), provided its
 * level passes the filter.
 */
public class XLog {
    private static int filter = Log.VERBOSE;
    private static boolean logcat = true;
    private static File folder;
    private static final List<Printer> printers = new ArrayList<>();

    public static synchronized void init(int logLevel, boolean outputLogcat, String folderPath) {
        filter = logLevel;
        logcat = outputLogcat;
        folder = folderPath == null ? null : new File(folderPath);
    }

    public static synchronized void addPrinters(Printer printer) {
        // A printer that is equal to one already added is not added a second time.
        if (!printers.contains(printer)) {
            printers.add(printer);
        }
    }

    public static void d(String msg, String tag, int line) {
        println(Log.DEBUG, msg, tag, line);
    }

    public static void i(String msg, String tag, int line) {
        println(Log.INFO, msg, tag, line);
    }

    public static void w(String msg, String tag, int line) {
        println(Log.WARN, msg, tag, line);
    }

    public static void e(String msg, String tag, int line) {
        println(Log.ERROR, msg, tag, line);
    }

    private static void println(int level, String msg, String tag, int line) {
        List<Printer> targets;
        File dir;
        synchronized (XLog.class) {
            // Levels follow android.util.Log's order, so with the filter at Log.WARN, d and i
            // return here while w and e go on.
            if (level < filter) {
                return;
            }
            targets = new ArrayList<>(printers);
            dir = folder;
        }
        if (logcat) {
            Log.println(level, tag, line + ": " + msg);
        }
        // The folder is created on first use; if mkdirs fails, only the file step is skipped.
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
            // Holding the lock keeps lines from different threads from interleaving in the same
            // day's file.
            synchronized (XLog.class) {
                try (FileWriter writer = new FileWriter(new File(dir, day + ".log"), true)) {
                    writer.write(time + " " + level + " " + tag + ":" + line + " " + msg + "\n");
                } catch (IOException ignored) {
                    // the log must never break the caller
                }
            }
        }
        for (Printer printer : targets) {
            // The tag is passed both as the printer's tag and as its file argument.
            printer.println(level, tag, msg, tag, line);
        }
    }
}
