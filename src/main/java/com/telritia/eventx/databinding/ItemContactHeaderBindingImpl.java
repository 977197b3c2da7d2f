/*
 * Concrete header binding that maps three views from the layout and keeps the date text in step
 * with the date variable. mapBindings fills a three-slot array: slot 0 holds the root
 * RelativeLayout, slot 1 the date TextView, and slot 2 the toggle, which is located by its id
 * through sViewsWithIds. setDate marks bit 0x1 and asks for a rebind, and invalidateAll marks 0x2.
 * executeBindings takes and clears the bits under the lock and pushes the date to the TextView
 * when either bit is present.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telritia.eventx.R;

public class ItemContactHeaderBindingImpl extends ItemContactHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toggle is found by its id and stored in slot 2; executeBindings never touches it, so
        // only the reference is kept.
        sViewsWithIds.put(R.id.toggle, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemContactHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemContactHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        this.date.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Root and date have their tags cleared once mapBindings has used them to fill their
        // slots.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setDate((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            // Marks only the date bit; the next pass sees 0x1 inside the 0x3 mask and updates the
            // text.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that id 1 changed, before the rebind is queued.
        notifyPropertyChanged(1);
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
        java.lang.String dateJavaLangObjectNull = null;

        dateJavaLangObjectNull = mDate;
        // Example: setDate("abc") leaves 0x1, and 0x1 & 0x3 is 1, so the text is set; a pass with
        // no bits set gives 0 and leaves the view alone.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter receives the string as is, including null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateJavaLangObjectNull);
        }
    }
}
