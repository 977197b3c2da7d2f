/*
 * Resolves the ten views of the contact details layout and writes the contact's name, title and
 * company into the three header text views. setContact or setVariable with id 13 records the
 * contact under dirty bit 0x1 and requests a rebind, and invalidateAll marks everything with bit
 * 0x2. On each pass executeBindings takes and clears the flags under the lock, calls the three
 * getters once and sets all three texts, since both bits fall under the same 0x3 mask.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Copies name, title and company of the contact into the header texts.
 */
public class ActivityContactDetailsBindingImpl extends ActivityContactDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 9 are found by id; slots 1 to 3 are the header texts the binding writes and
        // slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.namecard_app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.imgNamecard, 6);
        sViewsWithIds.put(R.id.flip_namecard, 7);
        sViewsWithIds.put(R.id.profile_tabs, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityContactDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityContactDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast names its slot explicitly: companyTitle is slot 3, nameTitle slot 1 and
        // titleTitle slot 2, matching the three views reset and written below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // The tags of the bound views and the root are reset to null once mapBindings has resolved
        // them.
        this.companyTitle.setTag(null);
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
                // 0x2 alone makes the next pass rewrite all three texts, so any pending 0x1 is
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
        // Any other id returns false and leaves state unchanged; a value of a type other than
        // Contact throws ClassCastException.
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
        // Setting the same contact again still marks it dirty and rewrites the texts; changes
        // inside a Contact without a new setContact are not observed.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags together with copying them keeps a setContact that arrives during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        // Read once into a local so the three texts of a pass all come from the same contact.
        com.telritia.eventx.model.api.Contact contact = mContact;
        java.lang.String contactName = null;
        java.lang.String contactTitle = null;
        java.lang.String contactCompany = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null contact leaves every text null, which clears the views.
                if (contact != null) {
                    // read contact.name
                    contactName = contact.getName();
                    // read contact.title
                    contactTitle = contact.getTitle();
                    // read contact.company
                    contactCompany = contact.getCompany();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: for a contact whose company is null and whose name is set, companyTitle is
            // emptied and nameTitle shows the name; unchanged texts are left as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyTitle, contactCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTitle, contactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTitle, contactTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
