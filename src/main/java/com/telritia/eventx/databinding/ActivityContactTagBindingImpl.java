/*
 * Concrete binding for the contact tag layout, which declares no variables and observes no fields,
 * so its rebind pass changes no views. The constructor maps the root hierarchy into a ten-slot
 * array keyed by sViewsWithIds and passes each slot to the superclass constructor, with slot 0 as
 * the root LinearLayout. invalidateAll, hasPendingBindings and executeBindings coordinate through
 * mDirtyFlags under the instance lock.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public class ActivityContactTagBindingImpl extends ActivityContactTagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index chosen here is the slot the constructor reads. For example, btnHotTag goes to
        // slot 6 and is passed as the third Button. Indices 1 to 9 plus the root at 0 give the
        // size of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newTagWrapper, 1);
        sViewsWithIds.put(R.id.btnAddTag, 2);
        sViewsWithIds.put(R.id.etNewTag, 3);
        sViewsWithIds.put(R.id.htvTagsSelected, 4);
        sViewsWithIds.put(R.id.viewTemperatureTagsContainer, 5);
        sViewsWithIds.put(R.id.btnHotTag, 6);
        sViewsWithIds.put(R.id.btnWarmTag, 7);
        sViewsWithIds.put(R.id.btnColdTag, 8);
        sViewsWithIds.put(R.id.htvTagsSuggested, 9);
    }

    public ActivityContactTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityContactTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow the superclass parameters: slot 2 becomes btnAddTag, slot 8
        // btnColdTag, slot 6 btnHotTag, slot 7 btnWarmTag and slot 0 tagViewWrapper.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (com.greenfrvr.hashtagview.HashtagView) bindings[4]
            , (com.greenfrvr.hashtagview.HashtagView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root for later bind lookups.
        this.tagViewWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped to zero inside the lock so that a concurrent invalidateAll is not
        // lost; no view updates follow.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
