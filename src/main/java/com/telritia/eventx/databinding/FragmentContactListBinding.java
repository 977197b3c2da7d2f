/*
 * Declares the typed handle for the contact list screen: sixteen public final references to its
 * views and to one included layout's binding. The class is abstract, and a subclass maps the
 * inflated views and passes them into the constructor. Each static inflate and bind method
 * resolves to the fragment_contact_list layout through ViewDataBinding. The overloads without a
 * component fill in DataBindingUtil's default component. No bindable variables are declared, so
 * callers work with the views directly through these fields.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.R;
import com.telritia.eventx.view.ScanQuotaView;
import com.telritia.eventx.view.StatusBar;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentContactListBinding extends ViewDataBinding {

    @NonNull
    public final com.telritia.eventx.view.StatusBar connectionStatusBar;

    /**
     * This is a nested binding for an included layout, not a view. Its views are reached through
     * that binding's own fields.
     */
    @NonNull
    public final com.telritia.eventx.databinding.ActivityContactListEmptyStateBinding emptyLayout;

    @NonNull
    public final android.widget.LinearLayout errorLayout;

    @NonNull
    public final android.widget.TextView errorLayoutTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lstContacts;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedscrollview;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.RelativeLayout scanQuotaLayout;

    @NonNull
    public final com.telritia.eventx.view.ScanQuotaView scanQuotaView;

    @NonNull
    public final com.google.android.material.tabs.TabItem tabItem2;

    @NonNull
    public final com.google.android.material.tabs.TabItem tabItem3;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final android.widget.RelativeLayout tabsWrapper;

    @NonNull
    public final android.widget.LinearLayout topLayout;

    @NonNull
    public final android.widget.LinearLayout waitingLayout;

    @NonNull
    public final android.widget.TextView waitingLayoutTitle;

    protected FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StatusBar connectionStatusBar, ActivityContactListEmptyStateBinding emptyLayout,
        LinearLayout errorLayout, TextView errorLayoutTitle, RecyclerView lstContacts,
        NestedScrollView nestedscrollview, SwipeRefreshLayout refreshLayout, RelativeLayout scanQuotaLayout,
        ScanQuotaView scanQuotaView, TabItem tabItem2, TabItem tabItem3, TabLayout tabs,
        RelativeLayout tabsWrapper, LinearLayout topLayout, LinearLayout waitingLayout,
        TextView waitingLayoutTitle) {
        // _localFieldCount is how many observable slots the base class tracks for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionStatusBar = connectionStatusBar;
        this.emptyLayout = emptyLayout;
        // Registers the included binding as a child of this one, so its rebind requests are
        // scheduled through this binding.
        setContainedBinding(this.emptyLayout);
        this.errorLayout = errorLayout;
        this.errorLayoutTitle = errorLayoutTitle;
        this.lstContacts = lstContacts;
        this.nestedscrollview = nestedscrollview;
        this.refreshLayout = refreshLayout;
        this.scanQuotaLayout = scanQuotaLayout;
        this.scanQuotaView = scanQuotaView;
        this.tabItem2 = tabItem2;
        this.tabItem3 = tabItem3;
        this.tabs = tabs;
        this.tabsWrapper = tabsWrapper;
        this.topLayout = topLayout;
        this.waitingLayout = waitingLayout;
        this.waitingLayoutTitle = waitingLayoutTitle;
    }

    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the fragment_contact_list layout maps to this binding type. root
        // and attachToRoot behave as they do for LayoutInflater.inflate.
        return (FragmentContactListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false mean the returned root is detached, and the caller must add it
        // to a hierarchy.
        return (FragmentContactListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_list, null, false, bindingComponent);
    }
    public static FragmentContactListBinding bind(@NonNull android.view.View view) {
        // view must be the root of a view inflated from fragment_contact_list.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentContactListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Uses the given component instead of the default one.
        return (FragmentContactListBinding)bind(bindingComponent, view, R.layout.fragment_contact_list);
    }
}
