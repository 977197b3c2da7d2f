/*
 * Binds the browser layout and drives the included error-layout binding alongside it. Four slots
 * hold the root, the include, the wrapper and the web view. mDirtyFlags uses bit 0x1 for changes
 * reported by emptyLayout and bit 0x2 for a full invalidate, and each access happens under the
 * instance lock. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on emptyLayout, so the two bindings stay in step. onFieldChange routes local field 0 to
 * onChangeEmptyLayout, which sets bit 0x1.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public class ActivityInAppBrowserBindingImpl extends ActivityInAppBrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The error layout sits in the root (slot 0) and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The three arrays are parallel, one entry per include, giving its layout name, its slot
        // and its layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"internet_error_layout"},
            new int[] {1},
            new int[] {R.layout.internet_error_layout});
        sViewsWithIds = new SparseIntArray();
        // The wrapper takes slot 2 and the web view slot 3, and these indices must match the casts
        // in the private constructor.
        sViewsWithIds.put(R.id.browser_wrapper, 2);
        sViewsWithIds.put(R.id.in_app_browser, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityInAppBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root, the included binding, the wrapper and the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityInAppBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, id 0, which onFieldChange maps to emptyLayout.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.telritia.eventx.databinding.InternetErrorLayoutBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Assigning it also drops a pending 0x1, since a
                // full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // Marks the included binding dirty too, so its views are refreshed in the same pass.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either binding with pending work counts. For example, mDirtyFlags of 0 with a dirty
        // emptyLayout still returns true.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable ids, so every id reports true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.telritia.eventx.databinding.InternetErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.telritia.eventx.databinding.InternetErrorLayoutBinding EmptyLayout, int fieldId) {
        // Field id 0 stands for the whole object changing. The bit is OR-ed in, so pending flags
        // of 0x2 become 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Both bits are taken and cleared together. The snapshot itself is not read.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, after this binding's flags
        // are cleared.
        executeBindingsOn(emptyLayout);
    }
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
