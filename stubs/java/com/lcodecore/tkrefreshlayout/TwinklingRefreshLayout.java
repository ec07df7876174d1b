package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for tkrefreshlayout's TwinklingRefreshLayout: a layout around one list. Pulling the
 * list down when it is at its top (by at least the header's height) refreshes, pulling it up when
 * it is at its end loads more; either calls the listener, and shows the header (above the list,
 * which moves down) or the footer (below it, the list moves up) until the listener calls
 * finishRefreshing / finishLoadmore. The header and footer are views of the classes set with
 * setDefaultHeader / setDefaultFooter, made with their (Context) constructor.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int BAR_HEIGHT_DP = 60;

    private static String defaultHeader;
    private static String defaultFooter;

    private final View header;
    private final View footer;
    private final int barHeight;
    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = (int) (BAR_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = addBar(defaultHeader, Gravity.TOP);
        footer = addBar(defaultFooter, Gravity.BOTTOM);
    }

    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Ends a refresh: hides the header and puts the list back. */
    public void finishRefreshing() {
        refreshing = false;
        showBar(header, false, 0);
    }

    /** Ends a load-more: hides the footer and puts the list back. */
    public void finishLoadmore() {
        loadingMore = false;
        showBar(footer, false, 0);
    }

    private View addBar(String className, int gravity) {
        if (className == null) {
            return null;
        }
        View bar;
        try {
            bar = (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make refresh view " + className, e);
        }
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    private void showBar(View bar, boolean show, float contentShift) {
        if (bar != null) {
            bar.setVisibility(show ? VISIBLE : GONE);
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(contentShift);
        }
    }

    /** The list: the child that is neither header nor footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getContent();
                if (content != null && !refreshing && !loadingMore) {
                    if (dy > touchSlop && !content.canScrollVertically(-1)
                            || dy < -touchSlop && !content.canScrollVertically(1)) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                dragging = false;
                View content = getContent();
                if (content == null || refreshing || loadingMore) {
                    return true;
                }
                if (dy >= barHeight && !content.canScrollVertically(-1)) {
                    refreshing = true;
                    showBar(header, true, barHeight);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (dy <= -barHeight && !content.canScrollVertically(1)) {
                    loadingMore = true;
                    showBar(footer, true, -barHeight);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
