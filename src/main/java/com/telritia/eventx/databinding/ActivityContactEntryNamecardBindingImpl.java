/*
 * Maps mNamecardPrompt to the visibility of the attach prompt overlay, the only binding on the
 * name card layout. Construction gathers five views by slot, hands them to the parent and marks
 * everything dirty. setNamecardPrompt sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock and updates the overlay when either bit is present.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public class ActivityContactEntryNamecardBindingImpl extends ActivityContactEntryNamecardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 hold views looked up by id only. Slot 0 is the container, which is also the
        // root, and slot 1 is the overlay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgNamecard, 2);
        sViewsWithIds.put(R.id.imgCapturePictureIcon, 3);
        sViewsWithIds.put(R.id.rotateNamecardBtn, 4);
    }

    public ActivityContactEntryNamecardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching indices 0 to 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityContactEntryNamecardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the slots mapBindings assigned, or the casts fail or wire the
        // wrong view. The 0 means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the binding tags left on the two bound views.
        this.overlayAttachNamecardPrompt.setTag(null);
        this.viewNamecardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because the update mask 0x3 covers it.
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
        // Id 5 is the one setNamecardPrompt reports. A null value fails unboxing with
        // NullPointerException, and any other id returns false.
        if (5 == variableId) {
            setNamecardPrompt((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNamecardPrompt(boolean NamecardPrompt) {
        // The flag is written before the bit is set, so the scheduled rebind reads the new value.
        this.mNamecardPrompt = NamecardPrompt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, so only the setter or invalidateAll triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a setter that runs during this pass
            // schedule its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean namecardPrompt = mNamecardPrompt;
        int namecardPromptVisGone = 0;

        // 0x3 means the prompt changed or all bindings were invalidated. Example:
        // setNamecardPrompt(true) leaves 0x1, 0x1 & 0x3 is nonzero, so the overlay becomes
        // VISIBLE; false makes it GONE. Bits 0x4 and 0x8 only mark the chosen branch in the local
        // copy.
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(namecardPrompt) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read namecardPrompt ? View.VISIBLE : View.GONE
                    namecardPromptVisGone = ((namecardPrompt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.overlayAttachNamecardPrompt.setVisibility(namecardPromptVisGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): namecardPrompt
        flag 1 (0x2L): null
        flag 2 (0x4L): namecardPrompt ? View.VISIBLE : View.GONE
        flag 3 (0x8L): namecardPrompt ? View.VISIBLE : View.GONE
    flag mapping end*/
}
