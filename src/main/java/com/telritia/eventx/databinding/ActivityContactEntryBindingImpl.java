/*
 * Builds the contact entry binding from its root LinearLayout and two included layouts and
 * coordinates those two as child bindings. Invalidation and lifecycle owners are pushed to both
 * children, hasPendingBindings asks this binding and then each child, and executeBindings runs
 * each child's pending bindings in turn. Changes the children report through onFieldChange set bit
 * 0x1 or 0x2, and invalidateAll sets 0x4; executeBindings clears the flags and runs both children
 * on every pass.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Only forwards invalidation and rebinding to the two included bindings.
 */
public class ActivityContactEntryBindingImpl extends ActivityContactEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit in the root (slot 0): the name card takes slot 1, the details slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"activity_contact_entry_namecard", "activity_contact_entry_details"},
            new int[] {1, 2},
            new int[] {R.layout.activity_contact_entry_namecard, R.layout.activity_contact_entry_details});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityContactEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two include slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityContactEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: the children are tracked as local field 0 for details and 1 for the
        // name card, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.telritia.eventx.databinding.ActivityContactEntryDetailsBinding) bindings[2]
            , (com.telritia.eventx.databinding.ActivityContactEntryNamecardBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks this binding, and each child is invalidated as well so it redoes its
                // own bindings on the next pass.
                mDirtyFlags = 0x4L;
        }
        detailsController.invalidateAll();
        namecardController.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first; if they are clear, a child with pending work
        // still makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailsController.hasPendingBindings()) {
            return true;
        }
        if (namecardController.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, so anything they observe through a lifecycle owner
        // follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        detailsController.setLifecycleOwner(lifecycleOwner);
        namecardController.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsController((com.telritia.eventx.databinding.ActivityContactEntryDetailsBinding) object, fieldId);
            case 1 :
                return onChangeNamecardController((com.telritia.eventx.databinding.ActivityContactEntryNamecardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsController(com.telritia.eventx.databinding.ActivityContactEntryDetailsBinding DetailsController, int fieldId) {
        // Only field id 0 from the child counts as a change; any other id returns false and leaves
        // this binding clean.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNamecardController(com.telritia.eventx.databinding.ActivityContactEntryNamecardBinding NamecardController, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are cleared under the lock before the children run, so a change reported during
        // their pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings within this pass, the details form
        // before the name card.
        executeBindingsOn(detailsController);
        executeBindingsOn(namecardController);
    }
    /* flag mapping
        flag 0 (0x1L): detailsController
        flag 1 (0x2L): namecardController
        flag 2 (0x4L): null
    flag mapping end*/
}
