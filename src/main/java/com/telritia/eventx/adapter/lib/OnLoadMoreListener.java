/*
 * Callbacks from the load-more adapter: onLoadMore asks for the next page and onRefresh asks for a
 * restart.
 */
package com.telritia.eventx.adapter.lib;

public interface OnLoadMoreListener {
    void onLoadMore();
    void onRefresh();
}
