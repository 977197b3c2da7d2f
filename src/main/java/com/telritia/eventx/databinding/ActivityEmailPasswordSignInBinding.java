/*
 * Gives typed access to the activity_email_password_sign_in layout through data binding. The
 * inflate overloads build a new view tree from that layout, and the bind overloads wrap a root
 * view that already exists. In both cases ViewDataBinding creates the concrete subclass, which
 * fills container from the views it mapped. The shorter overloads pass DataBindingUtil's default
 * component on, so every path ends in inflateInternal or bind with the same layout id.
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
 * Binding for R.layout.activity_email_password_sign_in: the container of the combined email and password form.
 */
public abstract class ActivityEmailPasswordSignInBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned; the subclass passes in the FrameLayout it
   * mapped for R.id.container.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
   * passes zero.
   */
  protected ActivityEmailPasswordSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityEmailPasswordSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailPasswordSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailPasswordSignInBinding>inflateInternal(inflater, R.layout.activity_email_password_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailPasswordSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailPasswordSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result, so the caller places getRoot(), for
    // example as an activity's content view.
    return ViewDataBinding.<ActivityEmailPasswordSignInBinding>inflateInternal(inflater, R.layout.activity_email_password_sign_in, null, false, component);
  }

  /**
   * view must be the root of an activity_email_password_sign_in layout.
   */
  public static ActivityEmailPasswordSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailPasswordSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding looks up the binding class registered for this layout id and builds it over
    // view; the cast relies on that class being a subclass of this type.
    return (ActivityEmailPasswordSignInBinding)bind(component, view, R.layout.activity_email_password_sign_in);
  }
}
