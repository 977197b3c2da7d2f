/*
 * Typed handle to the contact-list filter layout, with no view fields beyond the base class root,
 * plus static inflate and bind entry points. Overloads without a component take the default
 * binding component and delegate to the ones that accept it. Those hand
 * activity_contact_list_filter to the base class.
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

/**
 * Binding for activity_contact_list_filter. The filter screen finds its tag view by id, so the
 * binding holds only the root.
 */
public abstract class ActivityContactListFilterBinding extends ViewDataBinding {
  /**
   * Only the root and the count of observed fields go to the base class; no views are kept as
   * fields.
   */
  protected ActivityContactListFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root is used only for
   * layout params, and a null root gives none.
   */
  @NonNull
  public static ActivityContactListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactListFilterBinding>inflateInternal(inflater, R.layout.activity_contact_list_filter, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching: the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static ActivityContactListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactListFilterBinding>inflateInternal(inflater, R.layout.activity_contact_list_filter, null, false, component);
  }

  /**
   * The view must be the root of activity_contact_list_filter.
   */
  public static ActivityContactListFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactListFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout resource tells the base class which binding to return for the view.
    return (ActivityContactListFilterBinding)bind(component, view, R.layout.activity_contact_list_filter);
  }
}
