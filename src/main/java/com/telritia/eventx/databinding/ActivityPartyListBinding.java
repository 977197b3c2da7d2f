/*
 * Gives the party list layout a binding type that has no view handles, only static factories. Each
 * inflate overload resolves to inflateInternal with R.layout.activity_party_list, filling in
 * DataBindingUtil's default component when none is passed. Each bind overload resolves to the
 * library lookup for the same layout id and casts the result.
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
 * Binding for activity_party_list. No code reads its views, so it holds only the root.
 */
public abstract class ActivityPartyListBinding extends ViewDataBinding {
  /**
   * There are no view fields to store. The local field count comes from the implementing class,
   * which passes 0.
   */
  protected ActivityPartyListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, the inflated root is added to root at once. With false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPartyListBinding>inflateInternal(inflater, R.layout.activity_party_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving it to the caller to add the returned
    // root view to a container.
    return ViewDataBinding.<ActivityPartyListBinding>inflateInternal(inflater, R.layout.activity_party_list, null, false, component);
  }

  /**
   * The view must be the root of activity_party_list.
   */
  public static ActivityPartyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's binding having been created for activity_party_list.
    return (ActivityPartyListBinding)bind(component, view, R.layout.activity_party_list);
  }
}
