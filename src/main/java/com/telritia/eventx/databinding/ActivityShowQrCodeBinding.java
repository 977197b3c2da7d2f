/*
 * Gives typed access to the three views of the QR code screen: a name label, an email label and
 * the QR image. It has no bound variables. The static factories either inflate
 * R.layout.activity_show_qr_code or wrap a view already inflated from it, and each one ends in
 * ViewDataBinding with that layout id, so the concrete subclass fills the fields through this
 * constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

@SuppressWarnings("unchecked")
public abstract class ActivityShowQrCodeBinding extends ViewDataBinding {
  /**
   * Views must be passed as email, then name, then qrcode. The two labels share a type, so a swap
   * would still compile.
   */
  protected ActivityShowQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView email, TextView name, ImageView qrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.name = name;
    this.qrcode = qrcode;
  }

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  /**
   * Only the view reference is exposed; this binding never sets the image's content.
   */
  @NonNull
  public final ImageView qrcode;

  @NonNull
  public static ActivityShowQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<ActivityShowQrCodeBinding>inflateInternal(inflater, R.layout.activity_show_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back detached.
    return ViewDataBinding.<ActivityShowQrCodeBinding>inflateInternal(inflater, R.layout.activity_show_qr_code, null, false, component);
  }

  public static ActivityShowQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_show_qr_code.
    return (ActivityShowQrCodeBinding)bind(component, view, R.layout.activity_show_qr_code);
  }
}
