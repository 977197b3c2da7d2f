/*
 * Typed handle to the scanner-only layout, exposing a BarcodeView and a ProgressBar, plus static
 * inflate and bind entry points. Short overloads add the default binding component and defer to
 * the overloads that take one. Those pass activity_contact_scan_only to the base class.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.journeyapps.barcodescanner.BarcodeView;

/**
 * Binding for activity_contact_scan_only: a full-screen QR scanner and the progress shown while
 * a scanned code is handled.
 */
public abstract class ActivityContactScanOnlyBinding extends ViewDataBinding {
  /**
   * Slot 2 of the layout, located by id.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Slot 1 of the layout, located by id.
   */
  @NonNull
  public final BarcodeView qrScanner;

  /**
   * Takes progressBar before qrScanner, the reverse of their slot numbers, so subclasses must pass
   * slot 2 first.
   */
  protected ActivityContactScanOnlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, BarcodeView qrScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.qrScanner = qrScanner;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root is used only for
   * layout params, and a null root gives none.
   */
  @NonNull
  public static ActivityContactScanOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactScanOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactScanOnlyBinding>inflateInternal(inflater, R.layout.activity_contact_scan_only, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivityContactScanOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactScanOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactScanOnlyBinding>inflateInternal(inflater, R.layout.activity_contact_scan_only, null, false, component);
  }

  /**
   * The view must be the root of activity_contact_scan_only.
   */
  public static ActivityContactScanOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactScanOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout resource lets the base class return the binding that matches the view.
    return (ActivityContactScanOnlyBinding)bind(component, view, R.layout.activity_contact_scan_only);
  }
}
