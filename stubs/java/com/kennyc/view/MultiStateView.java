package com.kennyc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for MultiStateView (com.kennyc): a layout that shows one of four views, its content
 * (the child from the layout file) or a loading, error or empty view. The last three start as
 * plain views (a progress wheel, "加载失败，点击重试", "暂无数据"); setViewForState replaces one with
 * an inflated layout. It starts on CONTENT.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setView(ViewState.LOADING, new ProgressBar(context));
        setView(ViewState.ERROR, message(context, "加载失败，点击重试"));
        setView(ViewState.EMPTY, message(context, "暂无数据"));
    }

    private static View message(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (contentView == null && child != loadingView && child != errorView && child != emptyView) {
            contentView = child;
            showState();
        }
    }

    public void setViewState(ViewState state) {
        viewState = state;
        showState();
    }

    public ViewState getViewState() {
        return viewState;
    }

    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return loadingView;
            case ERROR:
                return errorView;
            case EMPTY:
                return emptyView;
            default:
                return contentView;
        }
    }

    /** Inflates layoutRes as the view of state, and shows it when switchToState. */
    public void setViewForState(int layoutRes, ViewState state, boolean switchToState) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        setView(state, view);
        if (switchToState) {
            setViewState(state);
        } else {
            showState();
        }
    }

    /** Puts view in place of the loading, error or empty view. */
    private void setView(ViewState state, View view) {
        View old = getView(state);
        if (old != null) {
            removeView(old);
        }
        if (state == ViewState.LOADING) {
            loadingView = view;
        } else if (state == ViewState.ERROR) {
            errorView = view;
        } else {
            emptyView = view;
        }
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState();
    }

    private void showState() {
        for (ViewState state : ViewState.values()) {
            View view = getView(state);
            if (view != null) {
                view.setVisibility(state == viewState ? VISIBLE : GONE);
            }
        }
    }
}
