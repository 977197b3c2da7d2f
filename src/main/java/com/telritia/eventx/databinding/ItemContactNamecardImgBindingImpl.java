/*
 * Concrete name card binding that shows or hides one ImageView according to whether the bound
 * contact reports isMenaulRecognitionCompleted. mapBindings fills three slots: slot 0 is the root
 * RelativeLayout, slot 1 the view whose visibility is bound, and slot 2 imgNamecard, found by its
 * id. setContact sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * clears the bits under the lock and, when either is set, reads the flag and applies VISIBLE or
 * GONE.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;

public class ItemContactNamecardImgBindingImpl extends ItemContactNamecardImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // imgNamecard carries an id but no expression, so it is found by id into slot 2 rather
        // than by tag.
        sViewsWithIds.put(R.id.imgNamecard, 2);
    }
    // views
    @NonNull
    private final ImageView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemContactNamecardImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemContactNamecardImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0]);
        // Slot 1 holds the ImageView whose visibility executeBindings drives; unlike imgNamecard,
        // it is not exposed on the base type.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.relativelayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so visibility is set even while the contact is still null, which
        // yields GONE.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setContact((com.telritia.eventx.model.api.Contact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable Contact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            // Marking 0x1 makes the next pass re-read the contact, even if the same object is set
            // again.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the property with id 13 before the rebind is
        // queued.
        notifyPropertyChanged(13);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telritia.eventx.model.api.Contact Contactandroid0x4TelritiaEventxModelApiContactnull = null;
        boolean isMenaulRecognitionCompletedContact = false;
        int androidxDatabindingViewDataBindingSafeUnboxContactIsMenaulRecognitionCompletedAndroidViewViewGONEContact = 0;

        // mContact is read once, so the null check and the flag read use the same object even if
        // setContact runs in between.
        Contactandroid0x4TelritiaEventxModelApiContactnull = mContact;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null contact leaves the flag false, so the view ends up hidden instead of the call
            // failing.
            if (Contactandroid0x4TelritiaEventxModelApiContactnull != null) {
                // read Contact.isMenaulRecognitionCompleted
                isMenaulRecognitionCompletedContact = Contactandroid0x4TelritiaEventxModelApiContactnull.isMenaulRecognitionCompleted();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isMenaulRecognitionCompletedContact) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: a contact whose isMenaulRecognitionCompleted returns true gives
                // VISIBLE; false or no contact gives GONE, which also removes the view from
                // layout.
                androidxDatabindingViewDataBindingSafeUnboxContactIsMenaulRecognitionCompletedAndroidViewViewGONEContact = ((isMenaulRecognitionCompletedContact) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when 0x1 or 0x2 was pending, so passes with no new contact leave the
            // visibility alone.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxContactIsMenaulRecognitionCompletedAndroidViewViewGONEContact);
        }
    }
}
