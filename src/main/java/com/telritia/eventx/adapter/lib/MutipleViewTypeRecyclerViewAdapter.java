/*
 * Shows one row per list item, with no footer or paging. setMappingCondition gives the view type
 * for each position, and the type's layout from the mapping is inflated with data binding and
 * filled in by bindView.
 */
package com.telritia.eventx.adapter.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

public abstract class MutipleViewTypeRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseBindingHolder> {

    public ViewDataBinding binding;
    public Context mContext;
    public List<T> mDataList;
    /**
     * Every type returned by setMappingCondition needs an entry here, since a missing key is
     * unboxed to int and throws a NullPointerException.
     */
    HashMap<Integer, Integer> mViewTypeResourceMapping;

    public MutipleViewTypeRecyclerViewAdapter(List<T> datas,
                                              HashMap viewTypeResourceMapping
    ) {
        this.mDataList = datas;
        this.mViewTypeResourceMapping = viewTypeResourceMapping;
    }

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        return BaseBindingHolder.newInstance(DataBindingUtil.inflate(LayoutInflater.from(mContext),
                mViewTypeResourceMapping.get(viewType), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder viewHolder, int position) {
        // The position must be smaller than mDataList.size(), because the item is read straight
        // from the list.
        bindView(viewHolder, position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return setMappingCondition(position);
    }


    public abstract void bindView(BaseBindingHolder baseBindingHolder, int viewType, T t);

    public abstract int setMappingCondition(int type);

}
