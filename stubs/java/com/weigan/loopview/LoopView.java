package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LoopView, a wheel picker: it shows its items in a column with the picked one in the
 * middle between two lines. Dragging turns the wheel; on release it stops on the item nearest the
 * middle, a tap picks the tapped item, and either way the OnItemSelectedListener is told the
 * index. By default the wheel loops (after the last item comes the first); setNotLoop stops it at
 * both ends.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private OnItemSelectedListener listener;
    /** How far the wheel is turned, in px: item i is in the middle at i * itemHeight. */
    private float offset;
    private float lastY;
    private float downY;
    private boolean dragging;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize * 1.1f);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) (textSize * 2.2f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        offset = clamp(offset);
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
        offset = clamp(offset);
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel to this item, without telling the listener. */
    public void setCurrentPosition(int position) {
        offset = clamp(position * (float) itemHeight);
        invalidate();
    }

    /** The index of the item in the middle. */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        return index(Math.round(offset / itemHeight));
    }

    private int index(int i) {
        int n = items.size();
        return loop ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
    }

    private float clamp(float value) {
        if (loop || items.isEmpty()) {
            return value;
        }
        return Math.max(0, Math.min(value, (items.size() - 1) * (float) itemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(VISIBLE_ITEMS * itemHeight, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int middle = Math.round(offset / itemHeight);
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            Paint paint = i == middle ? centerPaint : textPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index(i)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset = clamp(offset + lastY - event.getY());
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // a tap: turn the tapped item to the middle
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    offset = clamp(offset + rows * itemHeight);
                }
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle() {
        dragging = false;
        offset = clamp(Math.round(offset / itemHeight) * (float) itemHeight);
        invalidate();
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(getSelectedItem());
        }
    }
}
