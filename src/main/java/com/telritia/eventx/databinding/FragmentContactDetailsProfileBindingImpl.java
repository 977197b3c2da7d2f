/*
 * Binds a contact profile form, showing seven values read from a Contact in seven text inputs.
 * Construction maps the inflated views into a 15-slot array, passes the inputs and their wrapping
 * layouts to the parent class, then marks everything dirty. setContact, or setVariable with id 13,
 * stores the contact, sets a dirty bit and asks for a rebind. executeBindings then copies and
 * clears the bits under the lock, reads the contact and writes each value into its input. With a
 * null contact, every value written is null.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class FragmentContactDetailsProfileBindingImpl extends FragmentContactDetailsProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 8 to 14, the wrapper layouts. Slots 0 to 7, the root scroll
     * view and the seven bound inputs, are absent from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wrapperFullname, 8);
        sViewsWithIds.put(R.id.wrapperFirstName, 9);
        sViewsWithIds.put(R.id.wrapperLastName, 10);
        sViewsWithIds.put(R.id.wrapperMobile, 11);
        sViewsWithIds.put(R.id.wrapperWorkPhone, 12);
        sViewsWithIds.put(R.id.wrapperEmail, 13);
        sViewsWithIds.put(R.id.wrapperTitle, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    public FragmentContactDetailsProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, slots 0 to 14, and it must cover every index read
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentContactDetailsProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable child is tracked, which is why
        // onFieldChange returns false. The casts follow the parent constructor's parameter order,
        // not slot order: slot 6 comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            );
        // Bound views carry a tag only so they can be located while mapping. Clearing it
        // afterwards frees the view tag.
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etFullname.setTag(null);
        this.etLastName.setTag(null);
        this.etMobilePhone.setTag(null);
        this.etTitle.setTag(null);
        this.etWorkPhone.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view, so a later bind on that same view can return it
        // instead of mapping again.
        setRootTag(root);
        // Bit 0x2 makes the first executeBindings pass write every input, even before any contact
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. A pending contact bit is not lost, because both 0x1
                // and 0x2 fall inside the 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the contact variable's id, the same one passed to notifyPropertyChanged. Any other
        // id returns false and changes nothing. A value of another type fails the cast.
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
        this.mContact = Contact;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses to read and clear the
            // bits, so a change made during a pass is not lost.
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
            // Takes and clears the bits in one locked step. A setContact racing with this pass
            // sets a fresh bit and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactTitle = null;
        // The contact is read once into a local, so all seven values come from the same object
        // even if setContact runs meanwhile.
        com.telritia.eventx.model.api.Contact contact = mContact;
        java.lang.String contactName = null;
        java.lang.String contactEmail = null;
        java.lang.String contactFirstName = null;
        java.lang.String contactWorkPhone = null;
        java.lang.String contactLastName = null;
        java.lang.String contactMobilePhone = null;

        // True after a contact change or a full invalidation. For example, after only setContact,
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // Title and name come through getters, and the other five come from public fields.
                if (contact != null) {
                    // read contact.title
                    contactTitle = contact.getTitle();
                    // read contact.name
                    contactName = contact.getName();
                    // read contact.email
                    contactEmail = contact.email;
                    // read contact.firstName
                    contactFirstName = contact.firstName;
                    // read contact.workPhone
                    contactWorkPhone = contact.workPhone;
                    // read contact.lastName
                    contactLastName = contact.lastName;
                    // read contact.mobilePhone
                    contactMobilePhone = contact.mobilePhone;
                }
        }
        // Same mask as above, so all seven inputs are rewritten together, never just the one that
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, contactEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirstName, contactFirstName);
            // The full-name input shows getName(), not a field of its own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFullname, contactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLastName, contactLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobilePhone, contactMobilePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, contactTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWorkPhone, contactWorkPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
