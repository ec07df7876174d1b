package com.belbezo.tools;

import android.content.Context;

/** Strings of the app's resources. */
public class ResourcesUtils {
    public static String getStrings(Context context, int id) {
        return context == null ? "" : context.getResources().getString(id);
    }
}
