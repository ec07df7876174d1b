/*
 * A ViewPager whose swiping can be turned off at runtime through setScroll. The flag is read on
 * every touch. While it is true, ViewPager handles the touch as usual. While it is false, the
 * pager never intercepts, so child views still get their gestures, and any touch that reaches the
 * pager itself is swallowed without paging.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的viewPager
 */

public class YSViewPager extends ViewPager {

    /**
     * Starts true, so a new pager swipes like a plain ViewPager.
     */
    private boolean isScroll=true;//是否滑动的标识
    public YSViewPager(@NonNull Context context) {
        super(context);
    }

    public YSViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);

    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return isScroll ? super.onInterceptTouchEvent(ev) : false;//禁止滑动时不拦截，事件交给子视图
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the superclass interception is logged and treated
            // as no interception, so the gesture goes on to the children.
            e.printStackTrace();
            return false;
        }
    }

    //禁止滑动时自己消费触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return isScroll ? super.onTouchEvent(ev) : true;
    }


    public void setScroll(boolean isScroll){

        this.isScroll=isScroll;

    }

}
