/*
 * Keeps an attendee row's display-name and company text views in step with the values set on it.
 * Each setter stores its value, ORs in its own dirty bit and requests a rebind; executeBindings
 * then takes and clears the bits under the lock and rewrites only the TextViews whose inputs
 * changed. Bit 0x4 stands for a full refresh and is part of every mask, so after invalidateAll
 * both texts are written.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class ItemAttendeeBindingImpl extends ItemAttendeeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Avatar and chat button take slots 3 and 4, after the root (0) and the two text views (1,
        // 2), for 5 slots in all.
        sViewsWithIds.put(R.id.imgProfile, 3);
        sViewsWithIds.put(R.id.btnChat, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemAttendeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAttendeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two views found by id are handed up from slots 4 and 3; the root and text views stay
        // in private fields here.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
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
                mDirtyFlags = 0x4L;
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
        // Id 20 routes to setAttendee and 4 to setDisplayName, the same ids each setter passes to
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (20 == variableId) {
            setAttendee((com.telritia.eventx.model.api.PartyAttendee) variable);
        }
        else if (4 == variableId) {
            setDisplayName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttendee(@Nullable com.telritia.eventx.model.api.PartyAttendee Attendee) {
        this.mAttendee = Attendee;
        synchronized(this) {
            // Bit 0x1 marks the attendee dirty; it feeds only the company text, through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setDisplayName(@Nullable java.lang.String DisplayName) {
        this.mDisplayName = DisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter racing with this pass is
            // either included now or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telritia.eventx.model.api.PartyAttendee attendee = mAttendee;
        java.lang.String displayName = mDisplayName;
        java.lang.String attendeeCompany = null;

        // Example: after setAttendee alone, dirtyFlags is 0x1, so 0x1 & 0x5 is nonzero and the
        // company is refreshed, while 0x1 & 0x6 is zero and the display name is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null attendee leaves the company null, and that null is what gets written to
                // the second text view.
                if (attendee != null) {
                    // read attendee.company
                    attendeeCompany = attendee.company;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attendeeCompany);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, displayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attendee
        flag 1 (0x2L): displayName
        flag 2 (0x4L): null
    flag mapping end*/
}
