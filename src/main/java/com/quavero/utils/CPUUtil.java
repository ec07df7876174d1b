/*
 * The cumulative totals from the previous call are kept in static fields, and the result is the
 * busy share of the ticks counted since then.
 */
package com.quavero.utils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Whole-device CPU use in percent since the previous call, read from /proc/stat (0 when it cannot
 * be read).
 */
public class CPUUtil {
    private static long lastTotal;
    private static long lastIdle;

    public static synchronized int getRate() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
            String[] parts = reader.readLine().trim().split("\\s+");
            reader.close();
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            // parts[4] is the idle count (user, nice, system and idle follow the "cpu" label). For
            // example, 1000 new ticks with 250 idle give 100*750/1000 = 75.
            long idle = Long.parseLong(parts[4]);
            long dTotal = total - lastTotal;
            long dIdle = idle - lastIdle;
            lastTotal = total;
            lastIdle = idle;
            // The first call measures from zero, that is, since boot.
            return dTotal <= 0 ? 0 : (int) (100 * (dTotal - dIdle) / dTotal);
        } catch (Exception e) {
            return 0;
        }
    }
}
