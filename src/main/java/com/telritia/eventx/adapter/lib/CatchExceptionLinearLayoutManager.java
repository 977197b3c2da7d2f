package com.telritia.eventx.adapter.lib;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives a layout pass over data changed without the matching notify
 * call: RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is logged instead of
 * crashing the app, and the next notify lays the list out again.
 */
public class CatchExceptionLinearLayoutManager extends LinearLayoutManager {

    public CatchExceptionLinearLayoutManager(Context context) {
        super(context);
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
