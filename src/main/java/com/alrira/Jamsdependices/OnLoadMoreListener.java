package com.alrira.Jamsdependices;

/**
 * Called when a feed list is scrolled near its end and the next page should load.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
