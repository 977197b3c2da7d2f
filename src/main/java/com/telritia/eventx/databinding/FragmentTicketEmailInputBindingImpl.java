/*
 * Concrete binding for fragment_ticket_email_input. mapBindings fills a five-slot array from the
 * inflated tree using the id table, and the private constructor casts each slot into the matching
 * parent field. Rebinding is reduced to one dirty bit, which invalidateAll sets,
 * hasPendingBindings reports and executeBindings clears.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Built with a possibly null DataBindingComponent and the inflated root view; all view lookup
 * happens once, in the constructor.
 */
public class FragmentTicketEmailInputBindingImpl extends FragmentTicketEmailInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout; the views with ids follow in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.event_name, 2);
        sViewsWithIds.put(R.id.wrapperEmail, 3);
        sViewsWithIds.put(R.id.etEmail, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTicketEmailInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids in the table; a table entry at 5 or higher would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's order etEmail, eventName, title, wrapperEmail, so the slots
     * read 4, 2, 1, 3. For example, event_name is slot 2 and goes to eventName.
     */
    private FragmentTicketEmailInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No variables, so no local fields are observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag used during mapping before setRootTag puts this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after mboundView0 is set, and replaces the all-ones starting flags with 0x1 before
        // the first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty; the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and zeroed under the lock shared with invalidateAll and
        // hasPendingBindings.
        long dirtyFlags = 0;
        // Nothing is bound; only the flags are cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
