/*
 * Connects the activate-party layout's views to the bound values through a bit mask of pending
 * changes. The static table maps view ids to slots in the array that mapBindings fills, and the
 * private constructor hands those slots to the base class. The tracked setters store their value,
 * set their bit in mDirtyFlags and request a rebind. executeBindings later takes and clears the
 * mask and pushes only the changed strings into the activation message and event name text views.
 * Every access to the mask sits under the object's lock.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public class ActivityCodeActivatePartyBindingImpl extends ActivityCodeActivatePartyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are absent from this table; they hold the root and the two text views with
        // bound text, which mapBindings locates by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invisibleInputField, 3);
        sViewsWithIds.put(R.id.edit_layout, 4);
        sViewsWithIds.put(R.id.activate_code_0, 5);
        sViewsWithIds.put(R.id.activate_code_1, 6);
        sViewsWithIds.put(R.id.activate_code_2, 7);
        sViewsWithIds.put(R.id.activate_code_3, 8);
        sViewsWithIds.put(R.id.result_area, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.result_layout, 11);
        sViewsWithIds.put(R.id.activate_party_button, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCodeActivatePartyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots, one more than the highest index, 12, used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCodeActivatePartyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tags used to find the bound views during mapping, leaving each view's tag
        // free for other uses.
        this.activationMessage.setTag(null);
        this.eventName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind writes the current values into both text
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, since 0x8 alone already selects both text
                // updates in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Dispatches by numeric variable id; an unrecognised id changes nothing and returns false.
        // The ids match those the setters pass to notifyPropertyChanged.
        if (25 == variableId) {
            setActivationMessage((String) variable);
        }
        else if (12 == variableId) {
            setIsResultNotFound((boolean) variable);
        }
        else if (15 == variableId) {
            setPartyName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivationMessage(@Nullable String ActivationMessage) {
        this.mActivationMessage = ActivationMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested; the text view itself changes only
        // when executeBindings runs.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIsResultNotFound(boolean IsResultNotFound) {
        this.mIsResultNotFound = IsResultNotFound;
    }
    @Override
    public void setPartyName(@Nullable String PartyName) {
        this.mPartyName = PartyName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the mask in one locked step means a setter running during the
            // update sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String activationMessage = mActivationMessage;
        java.lang.String partyName = mPartyName;

        // 0x9 combines the activation message bit 0x1 with the full-refresh bit 0x8. For example,
        // after only setPartyName the mask is 0x4, so this test yields 0 and the message view is
        // left alone, while the 0xc test below passes.
        if ((dirtyFlags & 0x9L) != 0) {
            // read activationMessage
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activationMessage, activationMessage);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read partyName
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventName, partyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activationMessage
        flag 2 (0x4L): partyName
        flag 3 (0x8L): null
    flag mapping end*/
}
