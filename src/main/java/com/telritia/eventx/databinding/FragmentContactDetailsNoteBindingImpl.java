/*
 * Concrete binding for the note layout: it finds five views once and keeps one edit field in step
 * with the contact's note. setContact sets dirty bit 0x1 and invalidateAll sets 0x2. Either call
 * schedules executeBindings, which takes and clears the bits under a lock and then writes the
 * note.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class FragmentContactDetailsNoteBindingImpl extends FragmentContactDetailsNoteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by id. Slot 0 is the root scroll view and slot 1 is the bound
        // note field, which is found by its tag.
        sViewsWithIds.put(R.id.htvTags, 2);
        sViewsWithIds.put(R.id.layoutQuestionnaire, 3);
        sViewsWithIds.put(R.id.start_question, 4);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentContactDetailsNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContactDetailsNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 the contact is not observed. A later edit to its note
        // needs another setContact or invalidateAll before it shows.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.greenfrvr.hashtagview.HashtagView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the lookup tag on the only bound child once it is mapped.
        this.etNote.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass so the note field is written even when no contact has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, but a pending contact bit loses nothing because both bits
                // lead to the same work.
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
        // Only id 13 (contact) is accepted. Any other id returns false and changes nothing.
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
            mDirtyFlags |= 0x1L;
        }
        // The property notice goes out before the rebind is scheduled. The note field updates on
        // the later pass.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a concurrent setContact set a new bit that then
            // triggers its own pass.
            mDirtyFlags = 0;
        }
        com.telritia.eventx.model.api.Contact contact = mContact;
        java.lang.String contactNote = null;

        // When contact is null the note stays null, and null is handed to the edit field.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contact != null) {
                    // read contact.note
                    contactNote = contact.note;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Written on every pass where either bit was set, whether or not the note actually
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNote, contactNote);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
