package com.belbezo.utils;

import android.graphics.Color;

import java.util.Locale;

/** Colour conversions between Android ints and the whiteboard protocol's "#RRGGBB" texts. */
public class ColorUtils {
    public static String toRGB(int color) {
        return String.format(Locale.ROOT, "#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Integer[] RGB(int color) {
        return new Integer[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    /** "#AARRGGBB" of alpha and the three channels (0-255 each); null when one is out of range. */
    public static String toHexArgb(int alpha, int red, int green, int blue) {
        for (int v : new int[]{alpha, red, green, blue}) {
            if (v < 0 || v > 255) return null;
        }
        return String.format(Locale.ROOT, "#%02X%02X%02X%02X", alpha, red, green, blue);
    }
}
