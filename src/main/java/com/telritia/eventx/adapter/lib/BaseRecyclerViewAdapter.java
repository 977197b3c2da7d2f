package com.telritia.eventx.adapter.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base class for recyclerview adapters.
 * This class is capable of generating a common RecyclerView.Adapter with ViewDataBinding
 * @param <T> dataset bound to the corresponding layout
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseBindingHolder> {
    /**
     * Assigned only in onCreateViewHolder, so it stays null until the first holder is created.
     */
    protected Context mContext;
    public ViewDataBinding binding;
    int mLayoutResId;
    List<T> mDataList;

    /**
     * @param dataList Data list to be displayed in the recyclerview
     * @param layoutResId Layout that the data should bind to
     */
    public BaseRecyclerViewAdapter(List<T> dataList, int layoutResId){
        // The list is kept by reference. Callers that change it must call the matching notify
        // method.
        mDataList = dataList;
        mLayoutResId = layoutResId;
    }

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Every view type inflates the same layout.
        return BaseBindingHolder.newInstance(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder holder, int position) {
        // Position must be a valid index into mDataList.
        T binder = mDataList.get(position);
        bindView(holder, position, binder);
    }

    /**
     * Set the detail behavior of binding between view and data
     * @param holder binderholder to be operated on
     * @param position index of the items
     * @param binder data to be inserted
     */
    public abstract void bindView(BaseBindingHolder holder, int position, T binder);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
