/*
 * Concrete binding for the company layout: it finds its twelve views once, then copies eight text
 * values of a Contact into eight edit fields. Changes are tracked in a dirty-bit word. setContact
 * sets bit 0x1 and invalidateAll sets bit 0x2, and either call makes requestRebind schedule
 * executeBindings. That method takes and clears the bits under a lock, then writes every field. No
 * observable field is watched, so a change made to the Contact object after it is set reaches the
 * views only through another setContact or invalidateAll.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class FragmentContactDetailsCompanyBindingImpl extends FragmentContactDetailsCompanyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression are found by id and stored at these array
        // slots. The remaining slots are filled from view tags.
        sViewsWithIds.put(R.id.wrapperCompany, 9);
        sViewsWithIds.put(R.id.wrapperCompanyWeb, 10);
        sViewsWithIds.put(R.id.wrapperCompanyAdd, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentContactDetailsCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twelve slots: index 0 is the root scroll view, 1 to 8 are the bound edit
        // fields, and 9 to 11 are the wrapper layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentContactDetailsCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order. For
        // example, the wrappers go 9, 11, 10 because the parameters are wrapperCompany,
        // wrapperCompanyAdd and wrapperCompanyWeb, which the id table maps to 9, 11 and 10. A
        // local field count of 0 means no observable is tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        // Once the views are mapped, the tags that were used to locate the bound views are
        // cleared.
        this.etCity.setTag(null);
        this.etCompany.setTag(null);
        this.etCompanyAddress.setTag(null);
        this.etCompanyWebsite.setTag(null);
        this.etCountry.setTag(null);
        this.etPostalCode.setTag(null);
        this.etProvince.setTag(null);
        this.etStreet.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same root finds it.
        setRootTag(root);
        // Marks a first pass as dirty so the fields are written even if setContact is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than OR-ing them, which drops a pending 0x1. That loses
                // nothing because executeBindings treats 0x1 and 0x2 identically.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id this binding answers to for the contact variable. Any other id leaves the
        // state untouched and returns false.
        if (13 == variableId) {
            // The cast throws ClassCastException if a non-Contact object is passed under id 13.
            setContact((com.telritia.eventx.model.api.Contact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.telritia.eventx.model.api.Contact Contact) {
        // The value is stored before the flag is set, so the pass triggered below reads the new
        // contact.
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 13 are told first, then the rebind is scheduled. The views change
        // later, not within this call.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under one lock. A setContact that lands during this
            // pass then sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telritia.eventx.model.api.Contact contact = mContact;
        java.lang.String etCompanyAndroidStringStreet = null;
        java.lang.String etCompanyAndroidStringCompany = null;
        java.lang.String etCompanytAndroidStringProvince = null;
        java.lang.String etCompanyAndroidStringCity = null;
        java.lang.String etCompanytAndroidStringPostalCode = null;
        java.lang.String etCompanyAndroidStringCompanyWebsite = null;
        java.lang.String etCompanytAndroidStringCountry = null;
        java.lang.String etCompanyAndroidStringCompanyAddress = null;
        java.lang.String contactCompany = null;

        // Mask 0x3 covers both the contact bit and the invalidate bit, and with neither set
        // nothing is read or written. When contact is null, all eight strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                // Only the company value goes through a getter. The other seven are read directly
                // from public fields of Contact.
                if (contact != null) {
                    // read contact.city
                    etCompanyAndroidStringCity = contact.city;
                    // read contact.getCompany()
                    contactCompany = contact.getCompany();
                    // read contact.country
                    etCompanytAndroidStringCountry = contact.country;
                    // read contact.companyWebsite
                    etCompanyAndroidStringCompanyWebsite = contact.companyWebsite;
                    // read contact.companyAddress
                    etCompanyAndroidStringCompanyAddress = contact.companyAddress;
                    // read contact.street
                    etCompanyAndroidStringStreet = contact.street;
                    // read contact.postalCode
                    etCompanytAndroidStringPostalCode = contact.postalCode;
                    // read contact.province
                    etCompanytAndroidStringProvince = contact.province;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every field is written on each pass, even if only one value changed. A null string
            // goes straight to the adapter, so a null contact sends null to all eight fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCity, etCompanyAndroidStringCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompany, contactCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompanyAddress, etCompanyAndroidStringCompanyAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompanyWebsite, etCompanyAndroidStringCompanyWebsite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCountry, etCompanytAndroidStringCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPostalCode, etCompanytAndroidStringPostalCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProvince, etCompanytAndroidStringProvince);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etStreet, etCompanyAndroidStringStreet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
