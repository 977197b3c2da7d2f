/*
 * Holds typed references to the views of the profile screen layout and to the two values it
 * displays: a User and a completion percentage. It also offers static factories that inflate that
 * layout or bind to it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_profile, so callers get an instance whose concrete subclass fills the view
 * fields through this constructor. The user and percentage can be read through the getters here
 * but set only through the abstract setters, which the subclass implements to record the change
 * and request a rebind.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.User;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

@SuppressWarnings("unchecked")
public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * Each view argument is stored in the public final field of the same name, and the local field
   * count goes to ViewDataBinding. A subclass must pass the views in exactly this parameter order,
   * because many of them share a type and a swap would still compile while wiring the wrong view.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button autofillLinkedin, LinearLayout avatarController, FrameLayout avatarWrapper,
      CollapsingToolbarLayout collapsingToolbar, TextView completeRate, CoordinatorLayout container,
      TextInputEditText etCompany, TextInputEditText etEmail, TextInputEditText etFirstname,
      TextInputEditText etFullname, TextInputEditText etHeadline, TextInputEditText etIndustry,
      TextInputEditText etLastname, TextInputEditText etLocation, TextInputEditText etPhone,
      TextInputEditText etPosition, TextInputEditText etWorkPhone, ImageView imageViewAvatar,
      ImageView linkedinConnect, ImageView miniAvatar, AppBarLayout namecardAppBar,
      CountryCodePicker phonePicker, ProgressBar progress, ImageView showQrcode, Toolbar toolbar,
      CountryCodePicker workPhonePicker, TextInputLayout wrapperCompany, TextInputLayout wrapperEmail,
      TextInputLayout wrapperFirstname, TextInputLayout wrapperFullname, TextInputLayout wrapperHeadline,
      TextInputLayout wrapperIndustry, TextInputLayout wrapperLastname, TextInputLayout wrapperLocation,
      LinearLayout wrapperPhone, TextInputLayout wrapperPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autofillLinkedin = autofillLinkedin;
    this.avatarController = avatarController;
    this.avatarWrapper = avatarWrapper;
    this.collapsingToolbar = collapsingToolbar;
    this.completeRate = completeRate;
    this.container = container;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etFirstname = etFirstname;
    this.etFullname = etFullname;
    this.etHeadline = etHeadline;
    this.etIndustry = etIndustry;
    this.etLastname = etLastname;
    this.etLocation = etLocation;
    this.etPhone = etPhone;
    this.etPosition = etPosition;
    this.etWorkPhone = etWorkPhone;
    this.imageViewAvatar = imageViewAvatar;
    this.linkedinConnect = linkedinConnect;
    this.miniAvatar = miniAvatar;
    this.namecardAppBar = namecardAppBar;
    this.phonePicker = phonePicker;
    this.progress = progress;
    this.showQrcode = showQrcode;
    this.toolbar = toolbar;
    this.workPhonePicker = workPhonePicker;
    this.wrapperCompany = wrapperCompany;
    this.wrapperEmail = wrapperEmail;
    this.wrapperFirstname = wrapperFirstname;
    this.wrapperFullname = wrapperFullname;
    this.wrapperHeadline = wrapperHeadline;
    this.wrapperIndustry = wrapperIndustry;
    this.wrapperLastname = wrapperLastname;
    this.wrapperLocation = wrapperLocation;
    this.wrapperPhone = wrapperPhone;
    this.wrapperPosition = wrapperPosition;
  }

  /**
   * The implementation stores the user, marks it dirty and requests a rebind. With null, each
   * user-backed text field and avatar tag receives null on the next pass.
   */
  public abstract void setUser(@Nullable User user);

  /**
   * Null is accepted; the implementation unboxes it to 0 for the progress bar and passes it as is
   * to the format string.
   */
  public abstract void setPercentage(@Nullable Integer percentage);

  /**
   * Backing value for getUser; it is protected so the subclass setter can assign it before marking
   * it dirty.
   */
  @Bindable
  protected User mUser;

  /**
   * Backing value for getPercentage, assigned only by the subclass setter.
   */
  @Bindable
  protected Integer mPercentage;

  @NonNull
  public final Button autofillLinkedin;

  @NonNull
  public final LinearLayout avatarController;

  @NonNull
  public final FrameLayout avatarWrapper;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Receives the profile_complete string, formatted with the percentage, whenever the percentage
   * is dirty.
   */
  @NonNull
  public final TextView completeRate;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * On each rebind, etCompany, etFirstname, etFullname, etHeadline, etIndustry, etLastname and
   * etPosition are filled from the matching User fields. etEmail, etLocation, etPhone and
   * etWorkPhone are only exposed here and are never written by the binding.
   */
  @NonNull
  public final TextInputEditText etCompany;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstname;

  @NonNull
  public final TextInputEditText etFullname;

  @NonNull
  public final TextInputEditText etHeadline;

  @NonNull
  public final TextInputEditText etIndustry;

  @NonNull
  public final TextInputEditText etLastname;

  @NonNull
  public final TextInputEditText etLocation;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPosition;

  @NonNull
  public final TextInputEditText etWorkPhone;

  /**
   * On rebind, this view's tag, like miniAvatar's, is set to the user's pictureUrl string; the
   * binding sets no image here.
   */
  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView linkedinConnect;

  @NonNull
  public final ImageView miniAvatar;

  @NonNull
  public final AppBarLayout namecardAppBar;

  @NonNull
  public final CountryCodePicker phonePicker;

  /**
   * Takes the percentage as its progress, with null mapped to 0.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView showQrcode;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final CountryCodePicker workPhonePicker;

  @NonNull
  public final TextInputLayout wrapperCompany;

  @NonNull
  public final TextInputLayout wrapperEmail;

  @NonNull
  public final TextInputLayout wrapperFirstname;

  @NonNull
  public final TextInputLayout wrapperFullname;

  @NonNull
  public final TextInputLayout wrapperHeadline;

  @NonNull
  public final TextInputLayout wrapperIndustry;

  @NonNull
  public final TextInputLayout wrapperLastname;

  @NonNull
  public final TextInputLayout wrapperLocation;

  @NonNull
  public final LinearLayout wrapperPhone;

  @NonNull
  public final TextInputLayout wrapperPosition;

  /**
   * Returns the last value given to setUser, or null before any call.
   */
  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Returns the last value given to setPercentage, or null before any call.
   */
  @Nullable
  public Integer getPercentage() {
    return mPercentage;
  }

  /**
   * Same as the four-argument overload, called with the default component from DataBindingUtil.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_profile under root, and attachToRoot decides whether the inflated
    // tree is added to root.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload, called with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and its layout params are
    // not resolved against any parent.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_profile instead of inflating a new one.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from R.layout.activity_profile, the layout id passed
    // to bind.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
