/*
 * Holds typed references to the views of the contact list screen, including the binding of an
 * included empty-state layout. It also holds two bindable values: a flag for a QR code button and
 * a MenuBar item. The constructor stores views that a subclass has already located. The setters
 * are abstract, so the subclass decides how a new value is stored and which views it refreshes;
 * the getters here just return the stored fields. Static inflate and bind methods create or attach
 * a binding for activity_contact_list.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.R;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.view.StatusBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityContactListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final StatusBar connectionStatusBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ActivityContactListEmptyStateBinding emptyLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorLayoutTitle;

  @NonNull
  public final RecyclerView lstContacts;

  @NonNull
  public final NavigationView navigationDrawer;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabItem tabItem1;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabItem tabItem3;

  @NonNull
  public final TabItem tabItem4;

  @NonNull
  public final TabItem tabItem5;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RelativeLayout tabsWrapper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout waitingLayout;

  @NonNull
  public final TextView waitingLayoutTitle;

  @Bindable
  protected boolean mShouldShowQrCodeBtn;

  /**
   * Starts null, so getMenuBarItem returns null until a value is stored.
   */
  @Bindable
  protected MenuBar mMenuBarItem;

  /**
   * A subclass passes the views here in parameter order; emptyLayout is a whole binding for the
   * included layout, not a single view.
   */
  protected ActivityContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, StatusBar connectionStatusBar, DrawerLayout drawerLayout,
      ActivityContactListEmptyStateBinding emptyLayout, LinearLayout errorLayout,
      TextView errorLayoutTitle, RecyclerView lstContacts, NavigationView navigationDrawer,
      NestedScrollView nestedscrollview, SwipeRefreshLayout refreshLayout, TabItem tabItem1,
      TabItem tabItem2, TabItem tabItem3, TabItem tabItem4, TabItem tabItem5, TabLayout tabs,
      RelativeLayout tabsWrapper, Toolbar toolbar, LinearLayout topLayout,
      LinearLayout waitingLayout, TextView waitingLayoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.connectionStatusBar = connectionStatusBar;
    this.drawerLayout = drawerLayout;
    this.emptyLayout = emptyLayout;
    // Links the included empty-state binding to this one, so that rebind requests from the
    // included binding are handled through this binding.
    setContainedBinding(this.emptyLayout);
    this.errorLayout = errorLayout;
    this.errorLayoutTitle = errorLayoutTitle;
    this.lstContacts = lstContacts;
    this.navigationDrawer = navigationDrawer;
    this.nestedscrollview = nestedscrollview;
    this.refreshLayout = refreshLayout;
    this.tabItem1 = tabItem1;
    this.tabItem2 = tabItem2;
    this.tabItem3 = tabItem3;
    this.tabItem4 = tabItem4;
    this.tabItem5 = tabItem5;
    this.tabs = tabs;
    this.tabsWrapper = tabsWrapper;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.waitingLayout = waitingLayout;
    this.waitingLayoutTitle = waitingLayoutTitle;
  }

  /**
   * getShouldShowQrCodeBtn only reads mShouldShowQrCodeBtn, so it sees a new value only after an
   * implementation of this setter has written that field.
   */
  public abstract void setShouldShowQrCodeBtn(boolean shouldShowQrCodeBtn);

  public boolean getShouldShowQrCodeBtn() {
    return mShouldShowQrCodeBtn;
  }

  /**
   * Takes null; getMenuBarItem reads mMenuBarItem and reflects a new item only after an
   * implementation of this setter has stored it there.
   */
  public abstract void setMenuBarItem(@Nullable MenuBar menuBarItem);

  @Nullable
  public MenuBar getMenuBarItem() {
    return mMenuBarItem;
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters, and attachToRoot decides whether the inflated
    // views are also added to it.
    return (ActivityContactListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the result starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityContactListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_list, null, false, component);
  }

  public static ActivityContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_contact_list, using the layout id to choose the
    // binding class.
    return (ActivityContactListBinding)bind(component, view, R.layout.activity_contact_list);
  }
}
