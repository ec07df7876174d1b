package com.belbezo.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and dp conversion, from the system's display metrics. */
public class ScreenUtils {
    private static ScreenUtils instance;

    public static synchronized ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils();
        }
        return instance;
    }

    public float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** {width, height} in pixels. */
    public int[] getScreenSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
