package com.telritia.eventx.adapter.lib;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid counterpart of CatchExceptionLinearLayoutManager: an inconsistent layout pass is logged
 * instead of crashing the app.
 */
public class CatchExceptionGridLayoutManager extends GridLayoutManager {

    public CatchExceptionGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("LayoutManager", "inconsistent adapter data", e);
        }
    }
}
