/*
 * Concrete event card binding. It maps four slots, keeps a three-bit dirty mask, and writes name
 * and startAt into two text views. setName sets bit 0x1, setStartAt sets bit 0x2 and invalidateAll
 * sets bit 0x4. executeBindings snapshots and clears the mask under the lock, then refreshes each
 * view only when its own bit or the invalidate-all bit is set. Both setters also announce the
 * change through notifyPropertyChanged before scheduling the rebind.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class ItemPartyBindingImpl extends ItemPartyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the logo is found by id. Slot 0 is the root card, and slots 1 and 2 hold the two
        // bound text views, which are found through their tags.
        sViewsWithIds.put(R.id.imgLogo, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemPartyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPartyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.cardName.setTag(null);
        // The card is slot 0, the root, so it also receives setRootTag below.
        this.cardView.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 31 and 19 are routed to setName and setStartAt. A non-String value fails the cast
        // with ClassCastException, while null passes.
        if (31 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setStartAt((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setStartAt(@Nullable java.lang.String StartAt) {
        this.mStartAt = StartAt;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String startAt = mStartAt;

        // 0x5 is the name bit plus invalidate-all, and 0x6 is the startAt bit plus invalidate-all.
        // After setStartAt alone the mask is 0x2. Since 0x2 & 0x5 is 0, cardName keeps its text,
        // while 0x2 & 0x6 is 2, so the start time updates.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardName, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, startAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): startAt
        flag 2 (0x4L): null
    flag mapping end*/
}
