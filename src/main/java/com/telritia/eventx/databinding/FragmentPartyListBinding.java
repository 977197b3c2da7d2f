/*
 * Abstract binding for fragment_party_list. It holds the create-event floating menu, the included
 * empty-state binding, the event grid, its swipe-refresh wrapper and the ticket button. The
 * constructor stores each view and registers the included binding as contained, so the two are
 * tied together. The inflate overloads without a component fall back to the default
 * DataBindingUtil component and then inflate R.layout.fragment_party_list through inflateInternal.
 * The bind overloads attach to a tree that has already been inflated.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.telritia.eventx.R;

/**
 * Binding for fragment_party_list: the event grid, its empty state, the ticket button and the
 * create menu.
 */
public abstract class FragmentPartyListBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionMenu btnCreateEvent;

    /**
     * A child binding rather than a view; its own fields reach the empty-state views.
     */
    @NonNull
    public final EventListEmptyLayoutBinding eventListEmpty;

    @NonNull
    public final RecyclerView gdParties;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Button ticketRefBtn;

    /**
     * The subclass supplies the local field count and the objects already cast from its bindings
     * array, including the child binding.
     */
    protected FragmentPartyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionMenu btnCreateEvent
        , EventListEmptyLayoutBinding eventListEmpty
        , RecyclerView gdParties
        , SwipeRefreshLayout refreshLayout
        , Button ticketRefBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateEvent = btnCreateEvent;
        this.eventListEmpty = eventListEmpty;
        // Links the included binding to this one so its rebind requests go through this binding.
        // It must run after the field is assigned.
        setContainedBinding(this.eventListEmpty);
        this.gdParties = gdParties;
        this.refreshLayout = refreshLayout;
        this.ticketRefBtn = ticketRefBtn;
    }

    @NonNull
    public static FragmentPartyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPartyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or only sized against
        // it.
        return ViewDataBinding.<FragmentPartyListBinding>inflateInternal(inflater, R.layout.fragment_party_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPartyListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPartyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag make this the detached form of the four-argument
        // overload.
        return ViewDataBinding.<FragmentPartyListBinding>inflateInternal(inflater, R.layout.fragment_party_list, null, false, component);
    }

    public static FragmentPartyListBinding bind(@NonNull View view) {
        // Falls back to the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast means the view must come from this layout; any other layout fails here.
     */
    @Deprecated
    public static FragmentPartyListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_party_list.
        return (FragmentPartyListBinding)bind(component, view, R.layout.fragment_party_list);
    }
}
