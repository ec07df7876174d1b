package me.goldze.mvvmhabit.crash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Stand-in for MVVMHabit's crash handler settings (CustomActivityOnCrash). apply() installs, when
 * enabled, an uncaught-exception handler that starts {@code restartActivity} in a new task and
 * then lets the previous handler end the process. A crash within minTimeBetweenCrashesMs of the
 * last one only goes to the previous handler, so a screen that crashes on start does not loop.
 * The settings for the library's own error screen (background mode, details, drawable, activity
 * tracking) are kept but there is no error screen here.
 */
public class CaocConfig {
    private static final String PREFS = "custom_activity_on_crash";
    private static final String LAST_CRASH = "last_crash_timestamp";

    private int backgroundMode;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean trackActivities;
    private int minTimeBetweenCrashesMs = 3000;
    private int errorDrawable;
    private Class<?> restartActivityClass;

    private void install() {
        final Context context = Utils.getContext();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                long now = System.currentTimeMillis();
                long last = sp.getLong(LAST_CRASH, -1);
                sp.edit().putLong(LAST_CRASH, now).commit();
                if (restartActivityClass != null && (last < 0 || now - last >= minTimeBetweenCrashesMs)) {
                    Intent intent = new Intent(context, restartActivityClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /** Collects the settings; apply() puts them in force. */
    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(int errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public Builder restartActivity(Class<?> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public void apply() {
            if (config.enabled) {
                config.install();
            }
        }
    }
}
