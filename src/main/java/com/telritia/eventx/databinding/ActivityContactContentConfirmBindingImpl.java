/*
 * Fills the confirmation screen's name, title and email views from a Contact variable and resolves
 * the layout's other views by id. setContact or setVariable with id 13 stores the contact, sets
 * dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, which passes the same 0x3 test.
 * executeBindings reads the contact once per pass and writes all three texts together, so the
 * first pass after construction writes null texts when no contact has been set yet.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Writes the contact's name, title and email into their views whenever the contact is set.
 */
public class ActivityContactContentConfirmBindingImpl extends ActivityContactContentConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 10 are found by id; slots 1 to 3 are the three text views the binding writes
        // and slot 0 is the root LinearLayout, so they are not listed.
        sViewsWithIds.put(R.id.appbar_wrapper, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.imgNamecard, 7);
        sViewsWithIds.put(R.id.profile_title_wrapper, 8);
        sViewsWithIds.put(R.id.wrapperEmail, 9);
        sViewsWithIds.put(R.id.confirm_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityContactContentConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityContactContentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so each one picks its slot explicitly;
        // slots 1 to 3 are the views later written in executeBindings.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // The tags of the bound views and the root are reset to null once mapBindings has resolved
        // them.
        this.etEmail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTitle.setTag(null);
        this.titleTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone marks the contact texts for rewriting, so any pending 0x1 can be
                // dropped.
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
        // Id 13 is the only accepted variable; a value of another type throws ClassCastException,
        // while null is accepted and empties the texts on the next pass.
        if (13 == variableId) {
            setContact((com.telritia.eventx.model.api.Contact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.telritia.eventx.model.api.Contact Contact) {
        // The contact is held by reference and nothing in it is observed, so later changes to its
        // fields reach the views only after setContact or invalidateAll.
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Copying and clearing the flags under the lock keeps a setContact that arrives during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mContact once into a local keeps all three texts of a pass from the same
        // contact.
        com.telritia.eventx.model.api.Contact contact = mContact;
        java.lang.String contactName = null;
        java.lang.String contactTitle = null;
        java.lang.String contactEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null contact leaves every text null, which clears the views.
                if (contact != null) {
                    // read contact.name
                    contactName = contact.getName();
                    // read contact.title
                    contactTitle = contact.getTitle();
                    // read contact.email
                    contactEmail = contact.email;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a view alone when the new text equals the
            // current one, so rebinding the same contact does not reset the text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, contactEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTitle, contactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTitle, contactTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
