/*
 * Exposes the sign-in layout's FrameLayout as the public container field and offers static
 * factories that produce a binding. The overloads that take no component fill in DataBindingUtil's
 * default component and forward to the overloads that take one. Those overloads pass the layout id
 * to inflateInternal, or to bind for a view that is already inflated. The constructor is
 * protected, so callers get instances through these factories and the subclass supplies the view.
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
 * Binding for R.layout.activity_freemium_signin: the container of the sign-in prompt.
 */
public abstract class ActivityFreemiumSigninBinding extends ViewDataBinding {
  /**
   * Declared non-null and assigned once, in the constructor.
   */
  @NonNull
  public final FrameLayout container;

  protected ActivityFreemiumSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    // _localFieldCount tells the base class how many observable fields to track. The subclass
    // passes 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityFreemiumSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component, so both inflate paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFreemiumSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root, which may be
    // null, only supplies layout params.
    return ViewDataBinding.<ActivityFreemiumSigninBinding>inflateInternal(inflater, R.layout.activity_freemium_signin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFreemiumSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Same forwarding as the three-argument overload, but the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFreemiumSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached and without parent layout params.
    return ViewDataBinding.<ActivityFreemiumSigninBinding>inflateInternal(inflater, R.layout.activity_freemium_signin, null, false, component);
  }

  /**
   * view must be the root of an activity_freemium_signin layout.
   */
  public static ActivityFreemiumSigninBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFreemiumSigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the matching binding for the view, and the cast narrows the result to
    // this type.
    return (ActivityFreemiumSigninBinding)bind(component, view, R.layout.activity_freemium_signin);
  }
}
