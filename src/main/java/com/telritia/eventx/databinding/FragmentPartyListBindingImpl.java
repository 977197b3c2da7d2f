/*
 * Binds fragment_party_list by collecting a six-slot array. The root FrameLayout is in slot 0, the
 * empty-state include's binding in slot 1, and the refresh layout, grid, ticket button and create
 * menu in slots 2 to 5. The include is also the one observed local field: its changes set dirty
 * bit 0x1, while invalidateAll sets bit 0x2. Invalidation, pending-work checks and the lifecycle
 * owner are passed down to the include. No variable is stored, so executeBindings only clears the
 * flags and runs the include's pending work.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class FragmentPartyListBindingImpl extends FragmentPartyListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 6 must match the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include lives under the root in slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"event_list_empty_layout"}
            , new int[] {1}
            , new int[] {com.telritia.eventx.R.layout.event_list_empty_layout});
        // The constructor arguments follow the parent's parameter order, not slot order. The menu
        // in slot 5 is passed first and the ticket button in slot 4 last, so an index change must
        // be traced through both lists.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.gdParties, 3);
        sViewsWithIds.put(R.id.ticketRefBtn, 4);
        sViewsWithIds.put(R.id.btnCreateEvent, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentPartyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPartyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves the observed field that onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.github.clans.fab.FloatingActionMenu) bindings[5]
            , (com.telritia.eventx.databinding.EventListEmptyLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once the view is kept in mboundView0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on that view can find it.
        setRootTag(root);
        // Runs last so the first rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Without this the empty-state views would keep old values after a full invalidation.
        eventListEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts even when this binding's own flags are zero.
        if (eventListEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes under the same owner as this binding.
        eventListEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEventListEmpty((com.telritia.eventx.databinding.EventListEmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventListEmpty(com.telritia.eventx.databinding.EventListEmptyLayoutBinding EventListEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 sets bit 0x1 and returns true; other ids return false and
                        // cause no rebind.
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
        synchronized(this) {
            // Reading and zeroing under one lock lets a change that arrives mid-pass set new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs the include's pending bindings within this pass.
        executeBindingsOn(eventListEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventListEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
