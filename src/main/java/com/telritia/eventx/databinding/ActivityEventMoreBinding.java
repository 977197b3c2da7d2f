/*
 * Gives typed access to the activity_event_more layout through data binding, exposing a single
 * FrameLayout container. The inflate overloads build a new view tree from the layout and the bind
 * overloads wrap an existing root, and both return this abstract type filled in by the concrete
 * subclass. Overloads without a component pass DataBindingUtil's default component, so all of them
 * reach ViewDataBinding with the same layout id.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for R.layout.activity_event_more: the container of the event module shown.
 */
public abstract class ActivityEventMoreBinding extends ViewDataBinding {
  /**
   * Mapped from R.id.container and final once the constructor sets it; callers add fragments or
   * child views to it, not replace it.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * The subclass passes a field count of 0 and the FrameLayout it mapped.
   */
  protected ActivityEventMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityEventMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the caller must attach
    // the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventMoreBinding>inflateInternal(inflater, R.layout.activity_event_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the root unattached for the caller to place.
    return ViewDataBinding.<ActivityEventMoreBinding>inflateInternal(inflater, R.layout.activity_event_more, null, false, component);
  }

  /**
   * view must be the root of an activity_event_more layout.
   */
  public static ActivityEventMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class comes from the layout id, so the cast holds when view is this layout's
    // root.
    return (ActivityEventMoreBinding)bind(component, view, R.layout.activity_event_more);
  }
}
