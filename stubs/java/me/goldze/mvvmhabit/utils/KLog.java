package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Stand-in for MVVMHabit's logger: {@link #init} switches its output on or off.
 */
public final class KLog {
    private static final String TAG = "KLog";
    private static boolean show = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        show = isShowLog;
    }

    /** Logs an error (used by the library itself for failed requests). */
    public static void e(Object msg) {
        if (show) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
