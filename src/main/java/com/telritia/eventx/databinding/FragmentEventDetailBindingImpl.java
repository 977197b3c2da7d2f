/*
 * Concrete binding for fragment_event_detail. It resolves thirteen id-tagged views plus the root
 * FrameLayout into one array and hands them to the FragmentEventDetailBinding constructor. The id
 * table fixes each view's slot, and the private constructor casts each slot to its widget type in
 * the base constructor's parameter order. A single dirty bit drives the rebind cycle, and
 * executeBindings only consumes that flag without writing any value to the views.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class FragmentEventDetailBindingImpl extends FragmentEventDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot in the bindings array, with slot 0 kept for the root. The
        // ids therefore start at 1, and the highest slot, 13, sets the array size of 14 used
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bannerLayout, 1);
        sViewsWithIds.put(R.id.bannerImage, 2);
        sViewsWithIds.put(R.id.bannerTitle, 3);
        sViewsWithIds.put(R.id.bmLinearLayout, 4);
        sViewsWithIds.put(R.id.bmProfileView, 5);
        sViewsWithIds.put(R.id.bmProgressView, 6);
        sViewsWithIds.put(R.id.bmEditView, 7);
        sViewsWithIds.put(R.id.menuTitle, 8);
        sViewsWithIds.put(R.id.menuRecyclerview, 9);
        sViewsWithIds.put(R.id.powered, 10);
        sViewsWithIds.put(R.id.imageTelritiaLogo, 11);
        sViewsWithIds.put(R.id.brandingLayout, 12);
        sViewsWithIds.put(R.id.branding_img, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers slot 0 plus the thirteen mapped ids; a smaller size would make
        // mapBindings write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: bannerImage
        // comes first from slot 2, then bannerLayout from slot 1. The leading 0 is the count of
        // observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.telritia.eventx.view.BusinessMatchingEditView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.telritia.eventx.view.BusinessMatchingProfileView) bindings[5]
            , (com.telritia.eventx.view.BusinessMatchingProgressView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, which mapBindings has already read, before setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Every variable id is answered with true and nothing is stored, since this class has
            // no variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
