/*
 * Draws one dot per page of the ViewPager given to setViewPager. It fills the dot of the last
 * selected page and outlines the others, in a centred row at half the view's height. The page
 * count is read from the adapter on every draw, and a page-change listener stores the new index
 * and redraws.
 */
package com.dalvolor.microclassroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CircleIndicator extends View {

    private ViewPager viewPager;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 8px at density 2.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent; the height asks for four radii (16dp), twice a dot's
        // diameter.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float gap = radius * 4;
        // Centres the row: with width 300, radius 8 (gap 32) and 3 pages, x = (300 - 64) / 2 =
        // 118, so the centres fall at 118, 150 and 182.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
