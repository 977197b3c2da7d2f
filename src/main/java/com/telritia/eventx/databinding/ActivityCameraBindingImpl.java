/*
 * Binds the single boolean variable batch to the visibility of batchScanHint and resolves the
 * other camera views into the parent's fields. setBatch, or setVariable with id 23, stores the
 * value, raises dirty bit 0x1 and asks for a rebind. invalidateAll raises bit 0x2 instead.
 * executeBindings then takes the flags under the lock and applies VISIBLE or GONE whenever either
 * bit is set, so the first pass after construction applies the default false.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Shows batchScanHint only while batch is true.
 */
public class ActivityCameraBindingImpl extends ActivityCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0, the root FrameLayout, and slot
        // 1, batchScanHint, are not looked up by id here, so the listed slots run from 2 to 5.
        sViewsWithIds.put(R.id.scanner_finder_frame, 2);
        sViewsWithIds.put(R.id.image_recyclerview_wrapper, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.image_recyclerview, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot for each view from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields: batch is a plain boolean, so nothing is
        // watched and onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        // mapBindings located this view and the root through their tags; the tags are reset to
        // null once the views are resolved.
        this.batchScanHint.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than adding to them; 0x2 alone still passes
                // the 0x3 test in executeBindings, so the next pass rewrites the visibility.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false and changes nothing; for id 23 the value is unboxed, so a
        // null value throws NullPointerException and a non-Boolean throws ClassCastException.
        if (23 == variableId) {
            setBatch((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBatch(boolean Batch) {
        // The field is written before the dirty bit is raised, so the rebind that follows reads
        // the new value; the views change on that rebind, not inside this call.
        this.mBatch = Batch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one synchronized step means a setBatch arriving
            // during this pass raises a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean batch = mBatch;
        int batchViewVISIBLEViewGONE = 0;

        // The 0x3 mask covers the batch bit and the invalidate-all bit; after setBatch(true),
        // dirtyFlags is 0x1, 0x1 & 0x3 = 1, so batchScanHint gets VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read batch ? View.VISIBLE : View.GONE
                batchViewVISIBLEViewGONE = ((batch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.batchScanHint.setVisibility(batchViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): batch
        flag 1 (0x2L): null
    flag mapping end*/
}
