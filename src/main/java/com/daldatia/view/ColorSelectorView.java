package com.daldatia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belbezo.Config;

/**
 * A row of the palette's colours (Config.mColor); a tap selects one and tells the listener.
 * defaultIndex is the colour chosen by the user in this popup (-1 until one is, and again after
 * cleanDefaultColor); mSelectIndex is the one shown selected.
 */
public class ColorSelectorView extends View {
    public int defaultIndex = -1;
    public int mSelectIndex;
    private OnClickColorListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnClickColorListener {
        void setColor(int color);
    }

    public ColorSelectorView(Context context) {
        this(context, null);
    }

    public ColorSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSelectResultListen(OnClickColorListener listener) {
        this.listener = listener;
    }

    /** Shows the chosen colour (or the first) as selected. */
    public void changeColorSelect() {
        mSelectIndex = defaultIndex >= 0 ? defaultIndex : mSelectIndex;
        invalidate();
    }

    /** Forgets the colour chosen in this popup. */
    public void cleanDefaultColor() {
        defaultIndex = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int i = (int) (event.getX() * Config.mColor.length / getWidth());
            i = Math.max(0, Math.min(Config.mColor.length - 1, i));
            defaultIndex = i;
            mSelectIndex = i;
            invalidate();
            if (listener != null) {
                listener.setColor(Color.parseColor(Config.mColor[i]));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) Config.mColor.length;
        for (int i = 0; i < Config.mColor.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(Config.mColor[i]));
            canvas.drawRect(i * cell + 2, 2, (i + 1) * cell - 2, getHeight() - 2, paint);
            if (i == mSelectIndex) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, getHeight() - 1, paint);
            }
        }
    }
}
