/*
 * Declares the notification list screen's typed view handles and the static entry points that
 * create or attach its binding. Every inflate overload ends in inflateInternal with
 * R.layout.activity_notification_list, and both bind overloads end in the library bind lookup for
 * the same layout id. Overloads called without a component fill in DataBindingUtil's default. The
 * constructor stores the views handed over by the implementing class and registers the included
 * empty-state binding as contained, so that binding's rebind requests run through this one.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.R;

/**
 * Binding for activity_notification_list: toolbar, pull-to-refresh list of notifications and
 * the included empty state.
 */
public abstract class ActivityNotificationListBinding extends ViewDataBinding {
  /**
   * This is a child binding rather than a view. Its root view is reached through its own field,
   * empty.
   */
  @NonNull
  public final ActivityNotificationListEmptyStateBinding emptyLayout;

  @NonNull
  public final RecyclerView listNotifications;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow field-name order, not slot order, so the implementing class has to pass its
   * slots to match this list.
   */
  protected ActivityNotificationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivityNotificationListEmptyStateBinding emptyLayout,
      RecyclerView listNotifications, NestedScrollView nestedscrollview,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    // Registering the child makes emptyLayout hand its rebind requests to this binding, so both
    // refresh in one pass. It needs the field assigned first.
    setContainedBinding(this.emptyLayout);
    this.listNotifications = listNotifications;
    this.nestedscrollview = nestedscrollview;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the layout's own layout_ attributes get no
   * container to resolve against.
   */
  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, null, false, component);
  }

  /**
   * The view must be the root of activity_notification_list.
   */
  public static ActivityNotificationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding belongs to activity_notification_list, which is
    // the precondition stated on the overload above.
    return (ActivityNotificationListBinding)bind(component, view, R.layout.activity_notification_list);
  }
}
