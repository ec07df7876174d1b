/*
 * Crops a bitmap to a circle by drawing a disc first and then the image with SRC_IN blending.
 */
package com.dalvolor.microclassroom.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 图片裁剪为圆形
 */
public class PicCutCircleUtil {

    /**
     * A new bitmap holding the largest centred circle of the given one, transparent outside it.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        // These are the offsets of the centred square: for a 200×100 bitmap, size is 100, left is
        // 50 and top is 0.
        int left = (width - size) / 2;
        int top = (height - size) / 2;

        // ARGB_8888 keeps the alpha channel that the transparent corners need.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps image pixels only where the disc was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
                new Rect(0, 0, size, size), paint);
        return output;
    }
}
