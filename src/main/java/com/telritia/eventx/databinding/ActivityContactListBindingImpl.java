/*
 * Maps the contact list screen's 22 views into binding slots and forwards every binding pass,
 * invalidation and lifecycle owner to the included empty-state binding, the only layout it
 * updates. Construction maps views once through sViewsWithIds and sIncludes, hands the typed views
 * to the base class, then marks itself fully dirty. mDirtyFlags is the shared state, touched only
 * inside blocks synchronized on this binding. executeBindings takes and clears it, then runs the
 * empty state's pending work. A change reported on local field 0 sets bit 0x1 and asks for a
 * rebind, which ends in that same pass.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Concrete binding for activity_contact_list. Its two variables are stored for the getters
 * only; no view reads them. The work is driving the included empty state.
 */
public class ActivityContactListBindingImpl extends ActivityContactListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The empty state sits in the CoordinatorLayout (slot 1) and takes slot 2.
        // The TabItems are turned into tabs by TabLayout and are not found, so their slots stay null.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The three arrays are parallel by index (include tag, target slot, layout resource), so
        // an added include must extend all three together.
        sIncludes.setIncludes(1, 
            new String[] {"activity_contact_list_empty_state"},
            new int[] {2},
            new int[] {R.layout.activity_contact_list_empty_state});
        // Resource id to slot for views located by id instead of by a binding tag; slots 3 to 21
        // follow the root (0), the coordinator (1) and the include (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tabs_wrapper, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.tab_item_1, 7);
        sViewsWithIds.put(R.id.tab_item_2, 8);
        sViewsWithIds.put(R.id.tab_item_3, 9);
        sViewsWithIds.put(R.id.tab_item_4, 10);
        sViewsWithIds.put(R.id.tab_item_5, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.nestedscrollview, 13);
        sViewsWithIds.put(R.id.top_layout, 14);
        sViewsWithIds.put(R.id.waiting_layout, 15);
        sViewsWithIds.put(R.id.waiting_layout_title, 16);
        sViewsWithIds.put(R.id.error_layout, 17);
        sViewsWithIds.put(R.id.error_layout_title, 18);
        sViewsWithIds.put(R.id.lstContacts, 19);
        sViewsWithIds.put(R.id.connectionStatusBar, 20);
        sViewsWithIds.put(R.id.navigation_drawer, 21);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the tree under root once and returns 22 entries indexed by slot. Slot 0 is
     * cast to DrawerLayout, so root must be the top view of that layout.
     */
    public ActivityContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only field 0, the empty state.
        // Views then follow the base constructor's parameter order, not slot order, so slot 20
        // comes second.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.telritia.eventx.view.StatusBar) bindings[20]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.telritia.eventx.databinding.ActivityContactListEmptyStateBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.google.android.material.navigation.NavigationView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (com.google.android.material.tabs.TabItem) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[9]
            , (com.google.android.material.tabs.TabItem) bindings[10]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the marker tags that mapping read on the root and the coordinator, leaving both
        // view tags free.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so lookups starting from the view can find it.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Sets bit 0x2, the full-refresh bit in the flag map, and also invalidates the included
     * binding, so the next pass refreshes both. The flag is written before requestRebind so the
     * scheduled pass finds it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has any dirty bit or the included binding has work. The lock is
     * released before the child is asked, so the two bindings' locks are not held together here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only ids 10 and 11 are accepted; any other id returns false so the caller knows it was not
     * handled. A null value for id 10 fails when unboxed to boolean, and a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setShouldShowQrCodeBtn((boolean) variable);
        }
        else if (11 == variableId) {
            setMenuBarItem((com.telritia.eventx.model.MenuBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShouldShowQrCodeBtn(boolean ShouldShowQrCodeBtn) {
        this.mShouldShowQrCodeBtn = ShouldShowQrCodeBtn;
    }

    @Override
    public void setMenuBarItem(@Nullable com.telritia.eventx.model.MenuBar MenuBarItem) {
        this.mMenuBarItem = MenuBarItem;
    }

    /**
     * Hands the same owner to the included binding so its lifecycle-aware bindings follow this
     * owner as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field 0 is the only local field this binding declares. Any other id returns false, so no
     * rebind is asked for.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.telritia.eventx.databinding.ActivityContactListEmptyStateBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 dirty and returns true, which requests a rebind; other field
     * ids are ignored.
     */
    private boolean onChangeEmptyLayout(com.telritia.eventx.databinding.ActivityContactListEmptyStateBinding EmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are taken and cleared in one locked step, so a change arriving mid-pass stays marked
     * for the next pass. The included binding's pending work then runs inside this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyLayout);
    }
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
