/*
 * Gives typed access to the activity_eventx_main layout through data binding, exposing its
 * TabLayout as xtabs. The inflate overloads create the view tree from the layout, and the bind
 * overloads wrap a root that was already inflated. Both return this abstract type, whose concrete
 * subclass supplies the mapped tab layout. The overloads without a component fill in
 * DataBindingUtil's default component, so every path reaches inflateInternal or bind with the same
 * layout id.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_eventx_main: the content container and the bottom tab bar xtabs, whose
 * five tabs carry main_theme_color_tab_item as their custom view.
 */
public abstract class ActivityEventxMainBinding extends ViewDataBinding {
  /**
   * The Material TabLayout, set once in the constructor; callers add tabs and selection listeners
   * on this instance.
   */
  @NonNull
  public final TabLayout xtabs;

  /**
   * The subclass passes its local field count and the TabLayout it mapped by id.
   */
  protected ActivityEventxMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout xtabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xtabs = xtabs;
  }

  @NonNull
  public static ActivityEventxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only gives layout parameters, and the returned root must be
    // added by the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventxMainBinding>inflateInternal(inflater, R.layout.activity_eventx_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventxMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes the default component on and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result stays detached, so an activity usually passes getRoot() to setContentView.
    return ViewDataBinding.<ActivityEventxMainBinding>inflateInternal(inflater, R.layout.activity_eventx_main, null, false, component);
  }

  /**
   * The view must be the root of activity_eventx_main.
   */
  public static ActivityEventxMainBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventxMainBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the class by layout id; the cast holds when view is this layout's
    // root.
    return (ActivityEventxMainBinding)bind(component, view, R.layout.activity_eventx_main);
  }
}
