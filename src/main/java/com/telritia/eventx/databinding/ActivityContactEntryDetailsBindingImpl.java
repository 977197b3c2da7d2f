/*
 * Copies a contact's text fields into the edit fields and shows or hides the details overlay.
 * Construction collects the layout's views into one array by slot index, passes them to the
 * abstract parent, then marks everything dirty. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits in one step and updates only the views whose bits were set. Bit 0x1 stands for
 * contact, 0x2 for detailsPrompt, and 0x4, set by invalidateAll, forces both groups to refresh.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public class ActivityContactEntryDetailsBindingImpl extends ActivityContactEntryDetailsBinding  {

    /**
     * There are no included layouts, so null is passed through to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array. Slots 18 to 25 come from here, while slots 0 to 17 are the bound views found by
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.htvTags, 18);
        sViewsWithIds.put(R.id.layoutQuestionnaire, 19);
        sViewsWithIds.put(R.id.btnCustomQuestion, 20);
        sViewsWithIds.put(R.id.layoutContactEdit, 21);
        sViewsWithIds.put(R.id.overrideHint, 22);
        sViewsWithIds.put(R.id.wrapperFullname, 23);
        sViewsWithIds.put(R.id.wrapperEmail, 24);
        sViewsWithIds.put(R.id.tvEditDetailManuallyTextForQRCode, 25);
    }
    /**
     * Root of the layout in slot 0; it is not exposed on the parent type.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityContactEntryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills an array of 26 slots, one per index
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the slot mapBindings gave that view; a wrong index would cast the
     * wrong view and fail with ClassCastException or wire the wrong field. The 0 is the local
     * field count, so no observable objects are tracked.
     */
    private ActivityContactEntryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.greenfrvr.hashtagview.HashtagView) bindings[18]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            );
        // Clears the binding tags left on the bound views once they have been looked up.
        this.etCity.setTag(null);
        this.etCompany.setTag(null);
        this.etCompanyAddress.setTag(null);
        this.etCompanyWebsite.setTag(null);
        this.etCountry.setTag(null);
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etFullname.setTag(null);
        this.etLastName.setTag(null);
        this.etMobilePhone.setTag(null);
        this.etNote.setTag(null);
        this.etPostalCode.setTag(null);
        this.etProvince.setTag(null);
        this.etStreet.setTag(null);
        this.etTitle.setTag(null);
        this.etWorkPhone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.overlayEditDetailManually.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Marks all bindings dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x4 alone is enough because both
                // update masks, 0x5 and 0x6, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by variable id: 13 goes to setContact and 29 to setDetailsPrompt, the same ids
        // those setters report through notifyPropertyChanged. Any other id returns false and
        // changes nothing. For id 29, a null value fails unboxing with NullPointerException and a
        // non-Boolean value fails the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setContact((com.telritia.eventx.model.api.Contact) variable);
        }
        else if (29 == variableId) {
            setDetailsPrompt((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.telritia.eventx.model.api.Contact Contact) {
        // The field is written before the bit is set, so the rebind requested below reads the new
        // contact.
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable uses, then schedules
        // executeBindings. Several setter calls made before the rebind collapse into one pass with
        // their bits ORed together.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDetailsPrompt(boolean DetailsPrompt) {
        // Same steps as setContact, with bit 0x2 and id 29.
        this.mDetailsPrompt = DetailsPrompt;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change inside a tracked object triggers a rebind. Edits to the
        // Contact's own fields reach the views only when setContact is called again or bindings
        // are invalidated.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter running during this pass sets a
        // fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactCountry = null;
        java.lang.String contactCompany = null;
        java.lang.String contactName = null;
        java.lang.String contactFirstName = null;
        java.lang.String contactLastName = null;
        java.lang.String contactMobilePhone = null;
        // Reads both values once up front, so the whole pass works from one snapshot even if a
        // setter changes them midway.
        com.telritia.eventx.model.api.Contact contact = mContact;
        java.lang.String contactCompanyAddress = null;
        java.lang.String contactNote = null;
        java.lang.String contactTitle = null;
        java.lang.String contactProvince = null;
        java.lang.String contactEmail = null;
        java.lang.String contactCompanyWebsite = null;
        java.lang.String contactPostalCode = null;
        java.lang.String contactWorkPhone = null;
        java.lang.String contactCity = null;
        java.lang.String contactStreet = null;
        boolean detailsPrompt = mDetailsPrompt;
        int detailsPromptVisGone = 0;

        // 0x5 means the contact changed or all bindings were invalidated. Example: after
        // setContact the flags are 0x1, 0x1 & 0x5 is nonzero, so all sixteen strings are read.
        // After only setDetailsPrompt the flags are 0x2, the result is zero, and the text fields
        // are left untouched, keeping whatever the user has typed.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null contact every string stays null and the matching fields are set to
                // empty text. Company, name and title come through getters; the rest are read
                // straight from public fields.
                if (contact != null) {
                    // read contact.country
                    contactCountry = contact.country;
                    // read contact.company
                    contactCompany = contact.getCompany();
                    // read contact.name
                    contactName = contact.getName();
                    // read contact.firstName
                    contactFirstName = contact.firstName;
                    // read contact.lastName
                    contactLastName = contact.lastName;
                    // read contact.mobilePhone
                    contactMobilePhone = contact.mobilePhone;
                    // read contact.companyAddress
                    contactCompanyAddress = contact.companyAddress;
                    // read contact.note
                    contactNote = contact.note;
                    // read contact.title
                    contactTitle = contact.getTitle();
                    // read contact.province
                    contactProvince = contact.province;
                    // read contact.email
                    contactEmail = contact.email;
                    // read contact.companyWebsite
                    contactCompanyWebsite = contact.companyWebsite;
                    // read contact.postalCode
                    contactPostalCode = contact.postalCode;
                    // read contact.workPhone
                    contactWorkPhone = contact.workPhone;
                    // read contact.city
                    contactCity = contact.city;
                    // read contact.street
                    contactStreet = contact.street;
                }
        }
        // 0x6 means detailsPrompt changed or all bindings were invalidated. True gives
        // View.VISIBLE and false gives View.GONE, so the hidden overlay takes no space. The 0x8
        // and 0x10 bits only mark the chosen branch in the local copy.
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(detailsPrompt) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read detailsPrompt ? View.VISIBLE : View.GONE
                    detailsPromptVisGone = ((detailsPrompt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each field gets its own contact value; etFullname takes the contact's name and etNote
        // its note.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCity, contactCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompany, contactCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompanyAddress, contactCompanyAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompanyWebsite, contactCompanyWebsite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCountry, contactCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, contactEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirstName, contactFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFullname, contactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLastName, contactLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobilePhone, contactMobilePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNote, contactNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPostalCode, contactPostalCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProvince, contactProvince);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etStreet, contactStreet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, contactTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWorkPhone, contactWorkPhone);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // This overlay is the only view in the binding that depends on detailsPrompt.
            this.overlayEditDetailManually.setVisibility(detailsPromptVisGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): detailsPrompt
        flag 2 (0x4L): null
        flag 3 (0x8L): detailsPrompt ? View.VISIBLE : View.GONE
        flag 4 (0x10L): detailsPrompt ? View.VISIBLE : View.GONE
    flag mapping end*/
}
