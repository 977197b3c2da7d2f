/*
 * Declares the typed handle to the empty-state layout and the static entry points that inflate it
 * or attach to a copy that is already inflated. Each overload without a component argument fills
 * in the default binding component and calls the overload that takes one. Those pass the layout
 * resource to the base class's inflateInternal or bind, which return the binding for that layout.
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
 * Binding for activity_contact_list_empty_state, exposing its root LinearLayout empty. The
 * contact lists include it as emptyLayout and show it when they have no rows.
 */
public abstract class ActivityContactListEmptyStateBinding extends ViewDataBinding {
  /**
   * Slot 0, which is also the layout's root view, so its visibility governs the whole empty state.
   */
  @NonNull
  public final LinearLayout empty;

  /**
   * Subclasses pass the mapped root view and their count of observed fields to the base class.
   */
  protected ActivityContactListEmptyStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout empty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root only supplies layout
   * params, and a null root supplies none.
   */
  @NonNull
  public static ActivityContactListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactListEmptyStateBinding>inflateInternal(inflater, R.layout.activity_contact_list_empty_state, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityContactListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactListEmptyStateBinding>inflateInternal(inflater, R.layout.activity_contact_list_empty_state, null, false, component);
  }

  /**
   * The view must be the root of activity_contact_list_empty_state.
   */
  public static ActivityContactListEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the expected layout resource so the base class can create the binding for that layout.
   */
  @Deprecated
  public static ActivityContactListEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContactListEmptyStateBinding)bind(component, view, R.layout.activity_contact_list_empty_state);
  }
}
