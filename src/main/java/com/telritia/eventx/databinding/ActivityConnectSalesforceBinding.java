/*
 * Holds typed references to a cancel button and a web view for this layout, and offers static
 * inflate and bind entry points for it. The subclass looks the two views up and passes them to the
 * protected constructor; this class keeps no bindable values.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public abstract class ActivityConnectSalesforceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final WebView webView;

  protected ActivityConnectSalesforceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.webView = webView;
  }

  /**
   * Inflates with the default binding component; attachToRoot decides whether the root view is
   * added to the given parent.
   */
  @NonNull
  public static ActivityConnectSalesforceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConnectSalesforceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectSalesforceBinding>inflateInternal(inflater, R.layout.activity_connect_salesforce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectSalesforceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a component are deprecated; the non-deprecated forms pass the default
   * component here.
   */
  @Deprecated
  @NonNull
  public static ActivityConnectSalesforceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectSalesforceBinding>inflateInternal(inflater, R.layout.activity_connect_salesforce, null, false, component);
  }

  public static ActivityConnectSalesforceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binding to an existing view requires that it was inflated from the same layout resource, since
   * the result is cast to this type.
   */
  @Deprecated
  public static ActivityConnectSalesforceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityConnectSalesforceBinding)bind(component, view, R.layout.activity_connect_salesforce);
  }
}
