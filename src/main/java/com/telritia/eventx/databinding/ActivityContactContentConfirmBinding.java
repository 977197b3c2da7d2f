/*
 * Holds typed references to the contact confirmation layout's views, together with one bindable
 * Contact value. The views include an email input, a name-card image, name and title text, a
 * confirm button and a toolbar. Static inflate and bind methods create an instance for that layout
 * or attach one to it. A subclass provides the views and implements setContact, and getContact
 * returns whatever Contact was last stored.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityContactContentConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout appbarWrapper;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final ImageView imgNamecard;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final LinearLayout profileTitleWrapper;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout wrapperEmail;

  /**
   * Written by the subclass's setContact and read back unchanged by getContact.
   */
  @Bindable
  protected Contact mContact;

  /**
   * The ten view arguments are stored in matching final fields in the order given. The subclass
   * must pass them in exactly this order: several share a type, such as the two LinearLayouts and
   * the two TextViews, so a swap would still compile.
   */
  protected ActivityContactContentConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, LinearLayout appbarWrapper,
      Button confirmButton, TextInputEditText etEmail, ImageView imgNamecard, TextView nameTitle,
      LinearLayout profileTitleWrapper, TextView titleTitle, Toolbar toolbar,
      TextInputLayout wrapperEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appbarWrapper = appbarWrapper;
    this.confirmButton = confirmButton;
    this.etEmail = etEmail;
    this.imgNamecard = imgNamecard;
    this.nameTitle = nameTitle;
    this.profileTitleWrapper = profileTitleWrapper;
    this.titleTitle = titleTitle;
    this.toolbar = toolbar;
    this.wrapperEmail = wrapperEmail;
  }

  /**
   * Abstract so the subclass can pair storing the Contact with scheduling whatever view updates
   * depend on it.
   */
  public abstract void setContact(@Nullable Contact contact);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  /**
   * Uses the default binding component; attachToRoot controls whether the inflated root is added
   * to root.
   */
  @NonNull
  public static ActivityContactContentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactContentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactContentConfirmBinding>inflateInternal(inflater, R.layout.activity_contact_content_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactContentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachment, so the caller must place the root view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityContactContentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactContentConfirmBinding>inflateInternal(inflater, R.layout.activity_contact_content_confirm, null, false, component);
  }

  public static ActivityContactContentConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only when the view was inflated from the contact confirmation layout.
   */
  @Deprecated
  public static ActivityContactContentConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityContactContentConfirmBinding)bind(component, view, R.layout.activity_contact_content_confirm);
  }
}
