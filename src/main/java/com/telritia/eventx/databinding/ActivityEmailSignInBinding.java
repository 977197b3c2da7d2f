/*
 * Gives typed access to the activity_email_sign_in layout through data binding. Its two public
 * fields, a next Button and a FrameLayout container, are filled once by the concrete subclass. The
 * inflate overloads create a new view tree, and the bind overloads wrap a root that already
 * exists. The shorter forms add DataBindingUtil's default component, so every path reaches
 * inflateInternal or bind with the same layout id.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for R.layout.activity_email_sign_in: a fragment container and a next button.
 */
public abstract class ActivityEmailSignInBinding extends ViewDataBinding {
  /**
   * Mapped from R.id.btn_next; final, so callers attach listeners to this instance rather than
   * replacing it.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout container;

  /**
   * Parameter order is btnNext then container, and the subclass must pass its mapped views in that
   * same order.
   */
  protected ActivityEmailSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.container = container;
  }

  @NonNull
  public static ActivityEmailSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the returned root view still
    // has to be added by the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailSignInBinding>inflateInternal(inflater, R.layout.activity_email_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches the result; the caller decides where getRoot()
    // goes.
    return ViewDataBinding.<ActivityEmailSignInBinding>inflateInternal(inflater, R.layout.activity_email_sign_in, null, false, component);
  }

  /**
   * view must be the root of an activity_email_sign_in layout.
   */
  public static ActivityEmailSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by layout id, so the cast holds when view really is this
    // layout's root.
    return (ActivityEmailSignInBinding)bind(component, view, R.layout.activity_email_sign_in);
  }
}
