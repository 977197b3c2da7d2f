/*
 * Scroll direction events that the load-more adapter sends from its NestedScrollView listener
 * after a move of more than 5 px.
 */
package com.telritia.eventx.adapter.lib;

public interface OnScrollingDetectedListener {
    void onScrollUp();

    void onScrollDown();
}
