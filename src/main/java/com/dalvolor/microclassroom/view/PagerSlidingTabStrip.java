/*
 * setViewPager builds one equal-width TextView tab per adapter page and colours the tab of the
 * pager's current item. The strip adds its own listener to the pager, which recolours the tabs on
 * each selection. It forwards every callback to the listener given through
 * setOnPageChangeListener, so screens listen here rather than on the pager.
 */
package com.dalvolor.microclassroom.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab titles over a ViewPager: one tab per page with the adapter's page title; a tap shows that
 * page, and the current page's tab is highlighted.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * ARGB colour of the current page's tab title; the other tabs use dark grey.
     */
    private static final int SELECTED_COLOR = 0xFF2BA8F0;
    private static final int NORMAL_COLOR = Color.DKGRAY;

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Read at each callback, so it may be set before or after setViewPager; while it is null
     * nothing is forwarded.
     */
    private ViewPager.OnPageChangeListener delegate;
    /**
     * Tab text size in pixels, 14sp by default; it is kept so that tabs built later use the size
     * given to setTextSize.
     */
    private int textSize;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab row stretch to the strip's full width when the tabs need less room.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegate != null) {
                    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs();
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
        tabsContainer.removeAllViews();
        // The pager must already have its adapter. A later change in its page count leaves the
        // tabs as they are until setViewPager is called again.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of i for the click listener, so each tab opens its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegate = listener;
    }

    /** Text size of the tab titles, in pixels. */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    private void updateTabs() {
        // Needs pager; it is called only from setViewPager and its page listener, after pager is
        // stored.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(
                    i == pager.getCurrentItem() ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
