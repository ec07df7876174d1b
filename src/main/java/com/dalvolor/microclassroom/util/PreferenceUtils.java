package com.dalvolor.microclassroom.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 读取
 */
public class PreferenceUtils {

    /**
     * Reads a flag from the app's default preferences, or defValue when it was never stored.
     */
    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
