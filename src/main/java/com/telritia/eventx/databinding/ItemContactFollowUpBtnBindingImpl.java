/*
 * Concrete follow-up button binding. mapBindings finds the single button in a one-slot array, and
 * the constructor stores it, clears its locating tag, registers the root and schedules a full
 * rebind. A long bit field guarded by the instance lock records pending work: invalidateAll sets
 * it to 0x2, hasPendingBindings reports whether any bit is set, and executeBindings swaps it back
 * to zero. setVariable routes variable id 13 to setContact.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.model.api.Contact;

public class ItemContactFollowUpBtnBindingImpl extends ItemContactFollowUpBtnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * pass can run.
     */
    private long mDirtyFlags = -1L;

    public ItemContactFollowUpBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemContactFollowUpBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[0]);
        // Clears the tag that mapBindings read to put the button into slot 0.
        this.btnFollowUp.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 0x2 alone stands for rebinding
            // everything.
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
        // Any other id leaves variableSet false, telling the caller this layout has no such
        // variable.
        if (13 == variableId) {
            setContact((com.telritia.eventx.model.api.Contact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only records the contact that getContact returns; the dirty bits and any scheduled pass are
     * left as they are.
     */
    public void setContact(@Nullable Contact Contact) {
        this.mContact = Contact;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and every change
        // callback reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a bit set by another thread either lands before
        // this swap or stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
