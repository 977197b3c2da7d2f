/*
 * Concrete binding for activity_attendee_list with no variables; its one observed field is the
 * included empty-state binding. The constructor maps the tree into 15 slots and passes them to the
 * parent constructor: the root DrawerLayout at 0, the CoordinatorLayout at 1, the include at 2 and
 * the id-mapped views at 3 to 14. Dirty bit 0x1 marks a change reported by the empty-state
 * binding, and bit 0x2 marks invalidateAll. Invalidation, pending checks, the lifecycle owner and
 * execution all pass through to the child binding.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public class ActivityAttendeeListBindingImpl extends ActivityAttendeeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the slot count and must equal the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Inside slot 1, the include of activity_attendee_list_empty_state fills slot 2 with its
        // own binding.
        sIncludes.setIncludes(1, 
            new String[] {"activity_attendee_list_empty_state"},
            new int[] {2},
            new int[] {R.layout.activity_attendee_list_empty_state});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot cast in the private constructor; for example, search at 7
        // becomes the SearchView field.
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.search_toolbar, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.filter_button, 8);
        sViewsWithIds.put(R.id.button_badge, 9);
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.nestedscrollview, 11);
        sViewsWithIds.put(R.id.lstAttendees, 12);
        sViewsWithIds.put(R.id.connectionStatusBar, 13);
        sViewsWithIds.put(R.id.navigation_drawer, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAttendeeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAttendeeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, with the empty-state binding as local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.telritia.eventx.view.StatusBar) bindings[13]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.telritia.eventx.databinding.ActivityAttendeeListEmptyStateBinding) bindings[2]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.google.android.material.navigation.NavigationView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.SearchView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Views held in fields have their tags cleared after mapping.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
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
        // Pending work in the included binding counts as pending for this one.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both observe one lifecycle.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.telritia.eventx.databinding.ActivityAttendeeListEmptyStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.telritia.eventx.databinding.ActivityAttendeeListEmptyStateBinding emptyLayout, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 to mark the include as changed; returning true asks for a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // No views are set here: the dirty bits are cleared, and the included binding's pending
        // bindings run.
        executeBindingsOn(emptyLayout);
    }
}
