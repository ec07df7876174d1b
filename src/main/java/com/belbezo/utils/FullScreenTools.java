/*
 * Reads the system's status bar height in pixels from the platform dimension resource, or gives 0
 * when that resource is absent.
 */
package com.belbezo.utils;

import android.content.Context;

/** Screen metrics of full-screen windows. */
public class FullScreenTools {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
