package solvevia.elvishew.xlog.printer;

/**
 * A log output: gets each line that passes XLog's filter.
 */
public interface Printer {
    void println(int logLevel, String tag, String msg, String file, int line);
}
