package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for TwinklingRefreshLayout's listener (tkrefreshlayout): told when the user pulled the
 * list down to refresh or up to load more. The listener ends each with
 * {@link TwinklingRefreshLayout#finishRefreshing()} / {@link TwinklingRefreshLayout#finishLoadmore()}.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
