/*
 * Declares the empty-state layout's binding and the static factories that inflate or bind it. Its
 * one view handle is the layout's root LinearLayout. Inflate overloads without a component pass
 * DataBindingUtil's default and end in inflateInternal with
 * R.layout.activity_notification_list_empty_state, and bind goes through the library lookup for
 * the same id. The notification list binding holds an instance in its emptyLayout field and
 * forwards invalidation, lifecycle and execution to it.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for activity_notification_list_empty_state, exposing its root LinearLayout empty.
 * The notification list includes it as emptyLayout.
 */
public abstract class ActivityNotificationListEmptyStateBinding extends ViewDataBinding {
  /**
   * Holds the root view itself, so its visibility covers the whole included layout.
   */
  @NonNull
  public final LinearLayout empty;

  /**
   * No field besides empty exists, so the constructor only stores that root view.
   */
  protected ActivityNotificationListEmptyStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout empty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root immediately or left for the
   * caller.
   */
  @NonNull
  public static ActivityNotificationListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationListEmptyStateBinding>inflateInternal(inflater, R.layout.activity_notification_list_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the returned root carries no layout parameters from a container.
    return ViewDataBinding.<ActivityNotificationListEmptyStateBinding>inflateInternal(inflater, R.layout.activity_notification_list_empty_state, null, false, component);
  }

  /**
   * The view must be the root of activity_notification_list_empty_state.
   */
  public static ActivityNotificationListEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationListEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNotificationListEmptyStateBinding)bind(component, view, R.layout.activity_notification_list_empty_state);
  }
}
