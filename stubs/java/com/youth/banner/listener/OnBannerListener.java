package com.youth.banner.listener;

/**
 * Stand-in for youth Banner 1.4's OnBannerListener: called with the position of the page tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
