/*
 * Draws a mic state over the background icon set by setMicIcon: when the mic is off, a red
 * diagonal line; when it is on, a green bar at the right edge whose height follows the level
 * index.
 */
package com.daldatia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A video tile's microphone: the mic icon, crossed out when the mic is off, and a level bar of the
 * speaker's volume (index 0-10).
 */
public class VolumeView extends View {
    private static final int LEVELS = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int micIcon;
    private boolean open = true;
    private int index;

    public VolumeView(Context context) {
        super(context);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMicIcon(int resId) {
        micIcon = resId;
        setBackgroundResource(resId);
    }

    public void openMic(boolean open) {
        this.open = open;
        invalidate();
    }

    public void setIndex(int index) {
        // Clamped to 0-10: 15 becomes 10 and -3 becomes 0.
        this.index = Math.max(0, Math.min(LEVELS, index));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (!open) {
            paint.setColor(Color.RED);
            // The stroke is a tenth of the width, at least 2 px; a 40 px wide view gets 4 px.
            paint.setStrokeWidth(Math.max(2, w / 10f));
            // The line runs from bottom-left to top-right.
            canvas.drawLine(0, h, w, 0, paint);
            // Returning here means no level bar is drawn while the mic is off.
            return;
        }
        paint.setColor(Color.GREEN);
        // For h=100 and index 4 the level is 40, so the bar spans y=60 to 100.
        float level = h * index / (float) LEVELS;
        // The bar fills the rightmost fifth of the width.
        canvas.drawRect(w * 0.8f, h - level, w, h, paint);
    }
}
