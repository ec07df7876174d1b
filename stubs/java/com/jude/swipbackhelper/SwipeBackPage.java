package com.jude.swipbackhelper;

/**
 * Stand-in for SwipeBackHelper's page of one activity: whether a swipe from the edge may close it.
 */
public class SwipeBackPage {
    private boolean enable = true;

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
}
