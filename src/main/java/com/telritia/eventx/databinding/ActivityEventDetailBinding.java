/*
 * Gives typed access to the activity_event_detail layout, exposing its Toolbar through data
 * binding. inflate builds a new view tree from the layout and bind wraps one that already exists.
 * Both return this abstract type, while ViewDataBinding builds the concrete subclass, which maps
 * the toolbar. The overloads without a component delegate with DataBindingUtil's default
 * component, so one layout id serves every path.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for activity_event_detail: a toolbar over the container of the event detail page.
 */
public abstract class ActivityEventDetailBinding extends ViewDataBinding {
  /**
   * The androidx Toolbar mapped from R.id.toolbar, set once in the constructor; an activity can
   * pass it to setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes a local field count of 0 because it observes nothing.
   */
  protected ActivityEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters even when attachToRoot is false; the caller then adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root stays detached until the caller places it.
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, null, false, component);
  }

  /**
   * The view must be the root of activity_event_detail.
   */
  public static ActivityEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the layout id to pick the concrete class; view must carry that layout's root
    // marker.
    return (ActivityEventDetailBinding)bind(component, view, R.layout.activity_event_detail);
  }
}
