/*
 * Grid layout manager that measures to the full height of its content and never scrolls
 * vertically, so an enclosing container does the scrolling.
 */
package com.dalvolor.microclassroom.ui.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 完全展开的网格：RecyclerView 随内容撑高显示全部格子，自身不再竖向滚动，由外层滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical drags go to the parent instead.
        return false;
    }
}
