package com.telritia.eventx.adapter.lib;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for creating a recyclerview that is editable or normal.
 * This class switches between delete mode and normal mode when the switch button is clicked.
 * @param <T> dataset bound to the corresponding layout
 */
public abstract class DeletableRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseBindingHolder> {
    Context mContext;
    public ViewDataBinding mBinding;
    List<T> mDataList;
    /**
     * Drives getItemViewType, so every row changes view type when the mode flips. Holders made in
     * one mode are therefore never rebound in the other.
     */
    boolean deleteMode = false;
    View deleteModeSwitchButton;
    View deleteButton;
    /**
     * Holds the selected items, not positions. contains and remove match items by equals, so equal
     * items count as one selection.
     */
    ArrayList deleteList = new ArrayList<>();
    int mLayoutResId;
    static final int VIEW_TYPE_NORMAL = 0;
    static final int VIEW_TYPE_DELETE = 1;
    OnModeSwitchListener modeListener;
    OnItemSelectedListener itemListener;
    OnItemsDeletedListener deleteListener;

    public interface OnModeSwitchListener {
        /**
         * Listen to the deletable mode switch event
         * @param isSwitchTo whether delete mode is now on
         */
        void onModeSwitched(boolean isSwitchTo);
    }

    public interface OnItemSelectedListener {
        /**
         * Listen to the deletable item checked or unchecked in deletable mode
         * @param isChecked the checked item is checked or not
         * @param position the item is located in the list
         */
        void onItemSelected(boolean isChecked, int position);
    }

    public interface OnItemsDeletedListener {
        /**
         * Listen to the deletable click event
         * @param deletedItems the items selected to be deleted
         */
        void onDeleted(ArrayList deletedItems);
    }

    /**
     * @param dataList Data list to be displayed in the recyclerview
     * @param layoutResId Layout that the data should bind to
     */
    public DeletableRecyclerViewAdapter(List<T> dataList, int layoutResId) {
        mDataList = dataList;
        mLayoutResId = layoutResId;
    }

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Overwritten with each new holder's binding, so it refers only to the most recently
        // created row.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutResId, parent, false);
        // The mask is appended only when the item root is a ViewGroup. onBindViewHolder looks up
        // the checkbox and wrapper inside this mask.
        View mask = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_delete_mask, null);
        View deleteButton = mask.findViewById(R.id.camera_batch_recyclerview_delete_wrapper);
        // Visibility is fixed when the holder is created. This works because switchMode changes
        // the view type and new holders get inflated.
        deleteButton.setVisibility(deleteMode ?  View.VISIBLE: View.GONE);
        if (mBinding.getRoot() instanceof ViewGroup) {
            ((ViewGroup) mBinding.getRoot()).addView(mask);
        }
        Log.d("deletableRVA", "onCreateViewHolder");
        return BaseBindingHolder.newInstance(mBinding);
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder holder, final int position) {
        final T item = mDataList.get(position);
        bindView(holder, position, item);
        final CheckBox mCheckBox = (CheckBox) holder.itemView.findViewById(R.id.camera_batch_recyclerview_delete_button);
        // Detaching the listener first stops the state restore from firing the previous item's
        // listener and editing deleteList.
        mCheckBox.setOnCheckedChangeListener(null);
        if (deleteList.contains(item)) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editDeleteList(isChecked, item);
                // itemListener hears only selections made in delete mode.
                if(itemListener!=null && deleteMode)
                    itemListener.onItemSelected(isChecked, position);
            }
        });


        holder.itemView.findViewById(R.id.camera_batch_recyclerview_delete_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox, which fires the change listener above.
                mCheckBox.performClick();

            }
        });
        Log.d("deletableRVA", "onBindViewHolder");
    }

    /**
     * Set the data to the view holder
     * @param holder binderholder to be operated on
     * @param position index of the items
     * @param binder data to be inserted
     */
    public abstract void bindView(BaseBindingHolder holder, int position, T binder);

    @Override
    public int getItemViewType(int position) {
        return deleteMode ? VIEW_TYPE_DELETE : VIEW_TYPE_NORMAL;
    }

    /**
     * Does nothing outside delete mode. The delete button is enabled by the first selection and
     * disabled once the list is empty. Repeated checks do not add duplicates.
     */
    private void editDeleteList(boolean isChecked, Object o) {
        if (deleteMode)
            if (isChecked) {
                deleteButton.setEnabled(true);
                if (!deleteList.contains(o))
                    deleteList.add(o);
            } else {
                if (deleteList.contains(o))
                    deleteList.remove(o);
                if (deleteList.size() == 0) {
                    deleteButton.setEnabled(false);
                }
            }
    }

    public int selectedItemsCount(){
        return deleteList.size();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Set the buttons to operate the deletable feature
     * @param switchmode clicked to toggle between deletable mode and normal mode
     * @param deletetrigger clicked for validating delete list
     */
    public void setDeleteButtons(View switchmode, View deletetrigger) {
        deleteButton = deletetrigger;
        deleteModeSwitchButton = switchmode;
        deleteModeSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (deleteMode) {
                    // deleteListener must be set. It receives the live list, which switchMode
                    // clears right after this, so a listener that keeps the items must copy them.
                    deleteListener.onDeleted(deleteList);
                    for (Object obj : deleteList) {
                        // Looking up the current index after each removal keeps notifyItemRemoved
                        // in step. Example: deleting rows 2 and 5 removes row 2 first, and the old
                        // row 5 is then reported at index 4. Items no longer in mDataList are
                        // skipped.
                        int position = mDataList.indexOf(obj);
                        if (position != -1) {
                            mDataList.remove(obj);
                            notifyItemRemoved(position);
                        }
                    }
                    switchMode();
                }
            }
        });
    }

    /**
     * Set the item selected event listener when in deletable mode
     */
    public void setonItemSelectedListener(OnItemSelectedListener listener) {
        itemListener = listener;
    }
    public void setonItemsDeletedListener(OnItemsDeletedListener listener) {
        deleteListener = listener;
    }
    public void setOnModeSwitchListener(OnModeSwitchListener listener) {
        modeListener = listener;
    }

    /**
     * Switch the mode of this recyclerview to either deletable mode or normal mode
     * and clear the deletable selected list
     */
    public void switchMode() {
        // In both directions the selection is cleared and the delete button disabled.
        // notifyDataSetChanged then rebinds every row with the new view type.
        deleteButton.setEnabled(false);
        deleteList.clear();
        deleteMode = !deleteMode;
        notifyDataSetChanged();
        if (modeListener!=null){
            modeListener.onModeSwitched(deleteMode);
        }
        Log.d("deletableRVA", "switchMode");
    }

    /**
     * which mode this viewadapter is. true for deletable mode and false for normal mode
     * @return is in deletable mode
     */
    public boolean isDeleteMode() {
        return deleteMode;
    }
}
