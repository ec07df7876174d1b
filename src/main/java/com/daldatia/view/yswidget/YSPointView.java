/*
 * Draws one filled circle at the view's centre, red until setColor changes it, with a radius of 5
 * px until setRadius changes it.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The preview dot of a tools popup: the chosen colour at the chosen size. */
public class YSPointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius = 5;

    public YSPointView(Context context) {
        this(context, null);
    }

    public YSPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is capped at half the smaller side, using integer division: a 30x20 view with
        // radius 15 draws at 10.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(radius, Math.min(getWidth(), getHeight()) / 2), paint);
    }
}
