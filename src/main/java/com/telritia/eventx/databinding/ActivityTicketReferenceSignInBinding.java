/*
 * Exposes the views of activity_ticket_reference_sign_in as typed fields and offers the static
 * ways to get an instance: inflate a fresh copy of the layout, or bind a root view that already
 * exists. Every path ends in the data binding library, which returns the binding for the layout id
 * and fills btnNext and container through the protected constructor. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated ones that do
 * the work.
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
 * Binding for R.layout.activity_ticket_reference_sign_in: the step container and the next button the ticket fragments share.
 */
public abstract class ActivityTicketReferenceSignInBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout container;

  /**
   * Receives views the subclass has already found; _localFieldCount is the number of observed
   * fields, and the subclass in this package passes 0.
   */
  protected ActivityTicketReferenceSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.container = container;
  }

  @NonNull
  public static ActivityTicketReferenceSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, yet the binding returned still
    // wraps the layout's own views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTicketReferenceSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketReferenceSignInBinding>inflateInternal(inflater, R.layout.activity_ticket_reference_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketReferenceSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTicketReferenceSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and the root's layout_ attributes are not
    // turned into LayoutParams until something adds it to a container.
    return ViewDataBinding.<ActivityTicketReferenceSignInBinding>inflateInternal(inflater, R.layout.activity_ticket_reference_sign_in, null, false, component);
  }

  /**
   * view must be the root of an activity_ticket_reference_sign_in layout.
   */
  public static ActivityTicketReferenceSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTicketReferenceSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the general ViewDataBinding type for the layout id, hence the cast.
    return (ActivityTicketReferenceSignInBinding)bind(component, view, R.layout.activity_ticket_reference_sign_in);
  }
}
