/*
 * Abstract binding for the activity_attendee_list layout, holding one final field per view the
 * screen uses. These cover the app bar, the toolbars, the search controls and filter badge, the
 * swipe-to-refresh list inside a nested scroll view, the connection status bar, and the drawer
 * with its navigation view. The empty-state part is an included layout, so its field is itself a
 * binding and is registered as a child. The static inflate and bind overloads fill in the default
 * binding component and end in ViewDataBinding with this layout id.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.R;
import com.telritia.eventx.view.StatusBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityAttendeeListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView buttonBadge;

  @NonNull
  public final StatusBar connectionStatusBar;

  /**
   * Root of the layout; the concrete subclass reads it from slot 0.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Nested binding for the included empty-state layout, not a plain view.
   */
  @NonNull
  public final ActivityAttendeeListEmptyStateBinding emptyLayout;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final RecyclerView lstAttendees;

  @NonNull
  public final NavigationView navigationDrawer;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the casts in the subclass super call; swapping two views of the
   * same type, such as the two Toolbars, would compile yet bind the wrong view.
   */
  protected ActivityAttendeeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView buttonBadge, StatusBar connectionStatusBar,
      DrawerLayout drawerLayout, ActivityAttendeeListEmptyStateBinding emptyLayout,
      ImageButton filterButton, RecyclerView lstAttendees, NavigationView navigationDrawer,
      NestedScrollView nestedscrollview, SwipeRefreshLayout refreshLayout, SearchView search,
      LinearLayout searchLayout, Toolbar searchToolbar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.buttonBadge = buttonBadge;
    this.connectionStatusBar = connectionStatusBar;
    this.drawerLayout = drawerLayout;
    this.emptyLayout = emptyLayout;
    // Links the included binding to this one as its container.
    setContainedBinding(this.emptyLayout);
    this.filterButton = filterButton;
    this.lstAttendees = lstAttendees;
    this.navigationDrawer = navigationDrawer;
    this.nestedscrollview = nestedscrollview;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchLayout = searchLayout;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAttendeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAttendeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAttendeeListBinding>inflateInternal(inflater, R.layout.activity_attendee_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAttendeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAttendeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<ActivityAttendeeListBinding>inflateInternal(inflater, R.layout.activity_attendee_list, null, false, component);
  }

  public static ActivityAttendeeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttendeeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this type.
    return (ActivityAttendeeListBinding)bind(component, view, R.layout.activity_attendee_list);
  }
}
