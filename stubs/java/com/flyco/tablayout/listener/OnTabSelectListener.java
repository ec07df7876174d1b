package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab listener: a tab was tapped, another one than the current
 * page's (onTabSelect) or the current one (onTabReselect).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
