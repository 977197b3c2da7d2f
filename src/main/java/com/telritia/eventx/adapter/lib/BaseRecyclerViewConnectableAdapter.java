/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and hands each
 * item to the subclass's bindView. It also keeps a connectivity flag that the subclass can read
 * through getConntected. The flag is updated either by a detector started in
 * enableConnectionDetector or directly through setConnected.
 */
package com.telritia.eventx.adapter.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.helper.ConnectionDetectHelper;
import com.telritia.eventx.helper.listener.onConnectionChangedListener;

import java.util.List;

public abstract class BaseRecyclerViewConnectableAdapter<T> extends RecyclerView.Adapter<BaseBindingHolder>{
    /**
     * Assigned only in onCreateViewHolder, so it stays null until the first row holder has been
     * created.
     */
    Context mContext;
    public ViewDataBinding binding;
    int mLayoutResId;
    List<T> mDataList;
    private boolean isConnected;
    public BaseRecyclerViewConnectableAdapter(List<T> dataList, int layoutResId){
        mDataList = dataList;
        mLayoutResId = layoutResId;

    }

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return BaseBindingHolder.newInstance(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder holder, int position) {
        T binder = mDataList.get(position);
        bindView(holder, position, binder);
    }

    public abstract void bindView(BaseBindingHolder holder, int position, T binder);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Reads mContext, so calling this before any holder has been created passes null to
     * ConnectionDetectHelper.
     */
    public void enableConnectionDetector(){
        ConnectionDetectHelper detector = new ConnectionDetectHelper(mContext);
        detector.initDetector(new onConnectionChangedListener() {
            @Override
            public void onConnect() {
                BaseRecyclerViewConnectableAdapter.this.isConnected = true;
                // Rebinding every row lets bindView read the new flag through getConntected. On an
                // empty list the range covers zero items.
                BaseRecyclerViewConnectableAdapter.this.notifyItemRangeChanged(0, mDataList.size());
            }

            @Override
            public void onDisconnect() {
                BaseRecyclerViewConnectableAdapter.this.isConnected = false;
                BaseRecyclerViewConnectableAdapter.this.notifyItemRangeChanged(0, mDataList.size());
            }
        });
    }

    public boolean getConntected(){
        return isConnected;
    }

    public void setConnected(boolean isConnected){
        // Unlike the detector callbacks, this does not notify the adapter, so visible rows keep
        // their old state until they are next rebound.
        this.isConnected = isConnected;
    }
}
