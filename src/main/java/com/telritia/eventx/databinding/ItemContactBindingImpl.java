/*
 * Fills a contact row's name and company text views from a Contact and drives the two included
 * layouts alongside it. setContact stores the contact, sets its dirty bit and requests a rebind;
 * executeBindings takes the bits under the lock, writes both texts when the contact or
 * full-refresh bit is set, then runs each include's bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all cascade into the includes, so the row and its includes stay in step.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemContactBindingImpl extends ItemContactBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, the two text views 1 and 2, and the includes at 3 and 4; both
        // includes sit directly under the root at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"item_contact_namecard_img", "item_contact_follow_up_btn"}
            , new int[] {3, 4}
            , new int[] {com.telritia.eventx.R.layout.item_contact_namecard_img, com.telritia.eventx.R.layout.item_contact_follow_up_btn});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two include ids that onFieldChange handles: 0 for
        // the name-card image and 1 for the follow-up button.
        super(bindingComponent, root, 2
            , (com.telritia.eventx.databinding.ItemContactFollowUpBtnBinding) bindings[4]
            , (com.telritia.eventx.databinding.ItemContactNamecardImgBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is in the 0xc mask, so the next pass rewrites
                // both texts; the includes are invalidated too so they refresh in the same pass.
                mDirtyFlags = 0x8L;
        }
        namecardImgLayout.invalidateAll();
        followUpBtnLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending if either include still has work, even when its own flags are
        // zero.
        if (namecardImgLayout.hasPendingBindings()) {
            return true;
        }
        if (followUpBtnLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted, the same id setContact passes to notifyPropertyChanged; any
        // other id returns false without change.
        if (13 == variableId) {
            setContact((com.telritia.eventx.model.api.Contact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable com.telritia.eventx.model.api.Contact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so lifecycle-aware values inside them follow the row's
        // lifecycle.
        namecardImgLayout.setLifecycleOwner(lifecycleOwner);
        followUpBtnLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNamecardImgLayout((com.telritia.eventx.databinding.ItemContactNamecardImgBinding) object, fieldId);
            case 1 :
                return onChangeFollowUpBtnLayout((com.telritia.eventx.databinding.ItemContactFollowUpBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNamecardImgLayout(com.telritia.eventx.databinding.ItemContactNamecardImgBinding NamecardImgLayout, int fieldId) {
        switch (fieldId) {
            // For field id 0 the include's bit is set and true returned; other field ids are
            // ignored. Bits 0x1 and 0x2 are in no text mask, so they only keep hasPendingBindings
            // true until the next pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFollowUpBtnLayout(com.telritia.eventx.databinding.ItemContactFollowUpBtnBinding FollowUpBtnLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        com.telritia.eventx.model.api.Contact contact = mContact;
        java.lang.String contactName = null;
        java.lang.String contactCompany = null;

        // Example: after setContact alone the flags are 0x4, and 0x4 & 0xc is nonzero, so both
        // texts are read; a change noted from an include alone (0x1 or 0x2) reads neither.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null contact, name and company both stay null and are written as null.
                if (contact != null) {
                    // read contact.name
                    contactName = contact.getName();
                    // read contact.company
                    contactCompany = contact.getCompany();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, contactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contactCompany);
        }
        // The includes' bindings run after the row's own texts are written, within the same pass.
        executeBindingsOn(namecardImgLayout);
        executeBindingsOn(followUpBtnLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): namecardImgLayout
        flag 1 (0x2L): followUpBtnLayout
        flag 2 (0x4L): contact
        flag 3 (0x8L): null
    flag mapping end*/
}
