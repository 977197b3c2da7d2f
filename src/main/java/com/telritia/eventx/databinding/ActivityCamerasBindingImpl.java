/*
 * Resolves the 24 views of the cameras layout into the parent's fields and keeps one of them,
 * importanceLayout, in step with the importanceEnable variable. Changes arrive through
 * setImportanceEnable or setVariable with id 21, which set dirty bit 0x1 and request a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits under the object
 * lock and, when either is set, maps true to VISIBLE and false to GONE. No other view is changed
 * by the binding after construction.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Shows importanceLayout only while importanceEnable is true.
 */
public class ActivityCamerasBindingImpl extends ActivityCamerasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 23 are found by these ids; slot 0 is the root FrameLayout and slot 1 is
        // importanceLayout, the one view the binding writes to, so neither is listed.
        sViewsWithIds.put(R.id.camera, 2);
        sViewsWithIds.put(R.id.namecard_preview_frame, 3);
        sViewsWithIds.put(R.id.namecard_preview_image, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.event_button, 6);
        sViewsWithIds.put(R.id.settings, 7);
        sViewsWithIds.put(R.id.btnHotTag, 8);
        sViewsWithIds.put(R.id.btnWarmTag, 9);
        sViewsWithIds.put(R.id.btnColdTag, 10);
        sViewsWithIds.put(R.id.btnNoneTag, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
        sViewsWithIds.put(R.id.batch_padding_layout, 13);
        sViewsWithIds.put(R.id.tab_layout, 14);
        sViewsWithIds.put(R.id.single_backside_button, 15);
        sViewsWithIds.put(R.id.button_retake, 16);
        sViewsWithIds.put(R.id.button_capture, 17);
        sViewsWithIds.put(R.id.button_capture_confirm, 18);
        sViewsWithIds.put(R.id.batch_done_button, 19);
        sViewsWithIds.put(R.id.delete_mask, 20);
        sViewsWithIds.put(R.id.delete_hint, 21);
        sViewsWithIds.put(R.id.delete, 22);
        sViewsWithIds.put(R.id.view_splash, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCamerasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of slots, 0 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityCamerasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not the slot order, so each one names its
        // slot explicitly; for example btnColdTag is slot 10 while btnHotTag is slot 8, and a
        // wrong index either throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.view.View) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[16]
            , (com.telritia.eventx.lib.cameraview.BarcodeCameraView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.Button) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (com.telritia.eventx.view.ControllableViewPager) bindings[12]
            , (android.view.View) bindings[23]
            );
        // The tags of the bound view and the root are reset to null once mapBindings has resolved
        // them.
        this.importanceLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to just 0x2, dropping any pending 0x1, since 0x2 alone makes
                // executeBindings rewrite the visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a change
        // made on another thread is seen here.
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
        // Only id 21 is accepted; other ids return false with no state change. The value is
        // unboxed, so null throws NullPointerException.
        if (21 == variableId) {
            setImportanceEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImportanceEnable(boolean ImportanceEnable) {
        // Observers are notified with id 21 right away, while importanceLayout changes only on the
        // scheduled rebind.
        this.mImportanceEnable = ImportanceEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; the local field count passed to
        // the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together keeps a setImportanceEnable that arrives
            // mid-pass for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean importanceEnable = mImportanceEnable;
        int importanceEnableViewVISIBLEViewGONE = 0;

        // Example: right after construction the flags are 0x2, 0x2 & 0x3 = 2, so with the default
        // false importanceLayout becomes GONE on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // read importanceEnable ? View.VISIBLE : View.GONE
                importanceEnableViewVISIBLEViewGONE = ((importanceEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.importanceLayout.setVisibility(importanceEnableViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): importanceEnable
        flag 1 (0x2L): null
    flag mapping end*/
}
