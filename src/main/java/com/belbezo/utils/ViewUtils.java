package com.belbezo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** View helpers of the classroom widgets. */
public class ViewUtils {
    /** {width, height} of a view as it measures itself unconstrained. */
    public static int[] getViewSize(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** Tints the image of an ImageView with a colour. */
    public static void setImageTint(Context context, ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        imageView.setImageDrawable(wrapped);
    }

    /** Puts a drawable of size px at one side of a TextView (0 left, 1 top, 2 right, 3 bottom). */
    public static void setDrawable(Context context, TextView textView, int side, int drawableId, int size) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, size, size);
        Drawable[] d = new Drawable[4];
        d[side] = drawable;
        textView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}
