/*
 * Wires the contact list screen's views to FragmentContactListBinding and forwards lifecycle,
 * invalidation and rebinding to the included empty-state binding. The static tables put the root
 * coordinator layout at slot 0, the include at slot 1, and fifteen ids at slots 2 to 16. The only
 * observed field is the included binding, and any change in it sets a dirty bit. executeBindings
 * has no expressions of its own and runs the included binding's pending work.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class FragmentContactListBindingImpl extends FragmentContactListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots. setIncludes(0, ...) says the include sits inside the view at slot 0, the root,
        // and its binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
            , new String[] {"activity_contact_list_empty_state"}
            , new int[] {1}
            , new int[] {com.telritia.eventx.R.layout.activity_contact_list_empty_state});
        // These slot numbers must match the indices the private constructor reads from the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.nestedscrollview, 3);
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.waiting_layout, 5);
        sViewsWithIds.put(R.id.waiting_layout_title, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
        sViewsWithIds.put(R.id.error_layout_title, 8);
        sViewsWithIds.put(R.id.lstContacts, 9);
        sViewsWithIds.put(R.id.connectionStatusBar, 10);
        sViewsWithIds.put(R.id.tabs_wrapper, 11);
        sViewsWithIds.put(R.id.tabs, 12);
        sViewsWithIds.put(R.id.tab_item_2, 13);
        sViewsWithIds.put(R.id.tab_item_3, 14);
        sViewsWithIds.put(R.id.scan_quota_layout, 15);
        sViewsWithIds.put(R.id.scan_quota_view, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public FragmentContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 matches the IncludedLayouts size, so slots 0 to 16 exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives emptyLayout observed slot 0, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.telritia.eventx.view.StatusBar) bindings[10]
            , (com.telritia.eventx.databinding.ActivityContactListEmptyStateBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.telritia.eventx.view.ScanQuotaView) bindings[16]
            , (com.google.android.material.tabs.TabItem) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. The child is invalidated too, so it rewrites
                // its own bindings.
                mDirtyFlags = 0x2L;
        }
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
        // Work pending in the included binding counts as pending here.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared for this layout. The value is ignored, and the result is
            // true whatever the id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so observers in the included layout follow this screen's
        // lifecycle.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is emptyLayout. Any other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.telritia.eventx.databinding.ActivityContactListEmptyStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.telritia.eventx.databinding.ActivityContactListEmptyStateBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's id for all properties, meaning the whole child changed.
            // Returning true lets the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, though nothing below depends on them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, not in a separate one.
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
