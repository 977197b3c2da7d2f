/*
 * Concrete binding for the profile view that pushes the percentage variable into the layout's
 * ProgressBar. Views land in a five-slot array: the root and the ProgressBar, which has no id
 * here, take slots 0 and 1, and the three views with ids follow. Two dirty bits drive the rebind:
 * setPercentage sets bit 0, invalidateAll sets bit 1, and executeBindings copies mPercentage to
 * the bar when either is set. setVariable routes variable id 14 to setPercentage, the same id that
 * setPercentage passes to notifyPropertyChanged.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class BusinessMatchingProfileViewBindingImpl extends BusinessMatchingProfileViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because the ProgressBar already holds slot 1; the constructor relies on
        // these numbers, for example profileCompletionTextView comes from bindings[4].
        sViewsWithIds.put(R.id.bmAvatarImageView, 2);
        sViewsWithIds.put(R.id.profileNameTextView, 3);
        sViewsWithIds.put(R.id.profileCompletionTextView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public BusinessMatchingProfileViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, ProgressBar and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BusinessMatchingProfileViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView0.setTag(null);
        // Both views lose their marker tags once mapBindings has read them, before setRootTag
        // records the binding on the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone stands for a full invalidation; executeBindings tests both bits, so
                // the bar is refreshed even if setPercentage was never called, showing 0.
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
        if (14 == variableId) {
            // variable must be a non-null Integer, because it is cast and then unboxed into the
            // int parameter.
            setPercentage((java.lang.Integer) variable);
        }
        else {
            // False tells the caller the id belongs to no variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPercentage(int Percentage) {
        this.mPercentage = Percentage;
        synchronized(this) {
            // OR keeps a pending invalidation bit if one is already set.
            mDirtyFlags |= 0x1L;
        }
        // Observers learn of the change before the views are updated; requestRebind only asks for
        // that update.
        notifyPropertyChanged(14);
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
        // Read after the flags are cleared, so a setPercentage that lands in between writes the
        // field and sets bit 0 again, which leads to one more pass.
        int percentage = mPercentage;

        // 0x3 covers both bits: after setPercentage(40) the flags are 0x1, the test passes and
        // setProgress(40) runs; ProgressBar clamps values outside its range.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setProgress(percentage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): percentage
        flag 1 (0x2L): null
    flag mapping end*/
}
