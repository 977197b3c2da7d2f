/*
 * Typed handle to the scan overlay layout, exposing its ViewfinderView, plus static inflate and
 * bind entry points that pass activity_contact_scan to the base class. Short overloads add the
 * default binding component and delegate to the overloads that take one.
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
import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * Binding for activity_contact_scan, the QR page overlay. viewFinder draws its mask over the
 * shared camera preview of the parent screen.
 */
public abstract class ActivityContactScanBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped slot and final, so it keeps pointing at the view
   * that was inflated with this binding.
   */
  @NonNull
  public final ViewfinderView viewFinder;

  /**
   * Subclasses pass the root, their count of observed fields and the mapped viewfinder.
   */
  protected ActivityContactScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewfinderView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFinder = viewFinder;
  }

  /**
   * With attachToRoot true, the overlay is added to root. With false, root is used only for layout
   * params.
   */
  @NonNull
  public static ActivityContactScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactScanBinding>inflateInternal(inflater, R.layout.activity_contact_scan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself, and no parent
   * layout params are applied.
   */
  @NonNull
  public static ActivityContactScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactScanBinding>inflateInternal(inflater, R.layout.activity_contact_scan, null, false, component);
  }

  /**
   * The view must be the root of activity_contact_scan.
   */
  public static ActivityContactScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The resource id lets the base class return the binding for this layout.
    return (ActivityContactScanBinding)bind(component, view, R.layout.activity_contact_scan);
  }
}
