/*
 * Binds a contact row that shows the contact's name plus a title and a message string, with a
 * name-card include inside one container and a follow-up button include inside another. Each of
 * the three setters stores its value, sets its own dirty bit and requests a rebind;
 * executeBindings takes and clears the bits under the lock, rewrites only the text views whose
 * mask matches, and then runs both includes' bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner reach into both includes as well.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class ItemContactOthersBindingImpl extends ItemContactOthersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total; unlike the plain contact row, the includes are nested: the
        // name-card image inside the view at slot 1 and the follow-up button inside the one at
        // slot 5, taking slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1
            , new String[] {"item_contact_namecard_img"}
            , new int[] {6}
            , new int[] {com.telritia.eventx.R.layout.item_contact_namecard_img});
        sIncludes.setIncludes(5
            , new String[] {"item_contact_follow_up_btn"}
            , new int[] {7}
            , new int[] {com.telritia.eventx.R.layout.item_contact_follow_up_btn});
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is the only view found by id, at slot 8, so it is the one view whose tag the
        // constructor does not clear.
        sViewsWithIds.put(R.id.divider, 8);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemContactOthersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemContactOthersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the root, the two containers, the divider, the message text and
        // both includes; the name and title text views at slots 2 and 3 stay private here.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (com.telritia.eventx.databinding.ItemContactFollowUpBtnBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.telritia.eventx.databinding.ItemContactNamecardImgBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.btnFollowUpContainer.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.message.setTag(null);
        this.namecardWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and belongs to all three text masks (0x24, 0x28,
                // 0x30), so the next pass rewrites name, title and message.
                mDirtyFlags = 0x20L;
        }
        namecardImgLayout.invalidateAll();
        followUpLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (namecardImgLayout.hasPendingBindings()) {
            return true;
        }
        if (followUpLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 6 and 26 route to the contact, title and message setters, each matching the id
        // its setter reports; any other id returns false.
        if (13 == variableId) {
            setContact((com.telritia.eventx.model.api.Contact) variable);
        }
        else if (6 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (26 == variableId) {
            setMessage((java.lang.String) variable);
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

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x8 marks the title; only mask 0x28 contains it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x10 marks the message; only mask 0x30 contains it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes share the row's lifecycle owner, so lifecycle-aware values inside them
        // follow the row.
        namecardImgLayout.setLifecycleOwner(lifecycleOwner);
        followUpLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNamecardImgLayout((com.telritia.eventx.databinding.ItemContactNamecardImgBinding) object, fieldId);
            case 1 :
                return onChangeFollowUpLayout((com.telritia.eventx.databinding.ItemContactFollowUpBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNamecardImgLayout(com.telritia.eventx.databinding.ItemContactNamecardImgBinding NamecardImgLayout, int fieldId) {
        // Field id 0 of an include sets its bit (0x1 here, 0x2 for the follow-up) and returns
        // true; these bits are in no text mask, so they only mark the row pending.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFollowUpLayout(com.telritia.eventx.databinding.ItemContactFollowUpBtnBinding FollowUpLayout, int fieldId) {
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
            // Flags are read and zeroed under the lock; a setter that runs after this keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telritia.eventx.model.api.Contact contact = mContact;
        java.lang.String title = mTitle;
        java.lang.String message = mMessage;
        java.lang.String contactName = null;

        // Example: after setTitle alone the flags are 0x8, so 0x8 & 0x24 and 0x8 & 0x30 are zero
        // while 0x8 & 0x28 is not, and only the title view is written.
        if ((dirtyFlags & 0x24L) != 0) {

                // A null contact leaves the name null, and that null is written to the name view.
                if (contact != null) {
                    // read contact.name
                    contactName = contact.getName();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contactName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, message);
        }
        // The includes run after this row's texts are written, within the same pass.
        executeBindingsOn(namecardImgLayout);
        executeBindingsOn(followUpLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): namecardImgLayout
        flag 1 (0x2L): followUpLayout
        flag 2 (0x4L): contact
        flag 3 (0x8L): title
        flag 4 (0x10L): message
        flag 5 (0x20L): null
    flag mapping end*/
}
