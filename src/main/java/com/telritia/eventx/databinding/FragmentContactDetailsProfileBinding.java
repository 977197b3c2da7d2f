/*
 * Declares the view-holder for the profile section of a contact's details. It holds seven text
 * inputs and seven TextInputLayout wrappers as non-null final references, plus one bindable
 * Contact. The constructor is the only place the view fields are assigned. The static inflate and
 * bind overloads route through ViewDataBinding with the profile layout id. setContact is left to a
 * subclass, which stores the value that getContact returns.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentContactDetailsProfileBinding extends ViewDataBinding {
  /**
   * Non-null view references fixed at construction. Which Contact values reach each one is decided
   * by the subclass's bindings, not here.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etFullname;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etMobilePhone;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final TextInputEditText etWorkPhone;

  /**
   * The wrappers expose the container around each input, for example so a caller can show a
   * message through TextInputLayout.setError.
   */
  @NonNull
  public final TextInputLayout wrapperEmail;

  @NonNull
  public final TextInputLayout wrapperFirstName;

  @NonNull
  public final TextInputLayout wrapperFullname;

  @NonNull
  public final TextInputLayout wrapperLastName;

  @NonNull
  public final TextInputLayout wrapperMobile;

  @NonNull
  public final TextInputLayout wrapperTitle;

  @NonNull
  public final TextInputLayout wrapperWorkPhone;

  /**
   * Shared with the subclass, which writes it in setContact. getContact returns it unchanged, and
   * it is null until a contact is set.
   */
  @Bindable
  protected Contact mContact;

  /**
   * Takes fourteen views in a fixed order. Every edit field shares one type and every wrapper
   * shares another, so a caller passing them in a different order still compiles but silently
   * swaps views.
   */
  protected FragmentContactDetailsProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etEmail, TextInputEditText etFirstName,
      TextInputEditText etFullname, TextInputEditText etLastName, TextInputEditText etMobilePhone,
      TextInputEditText etTitle, TextInputEditText etWorkPhone, TextInputLayout wrapperEmail,
      TextInputLayout wrapperFirstName, TextInputLayout wrapperFullname,
      TextInputLayout wrapperLastName, TextInputLayout wrapperMobile, TextInputLayout wrapperTitle,
      TextInputLayout wrapperWorkPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etFullname = etFullname;
    this.etLastName = etLastName;
    this.etMobilePhone = etMobilePhone;
    this.etTitle = etTitle;
    this.etWorkPhone = etWorkPhone;
    this.wrapperEmail = wrapperEmail;
    this.wrapperFirstName = wrapperFirstName;
    this.wrapperFullname = wrapperFullname;
    this.wrapperLastName = wrapperLastName;
    this.wrapperMobile = wrapperMobile;
    this.wrapperTitle = wrapperTitle;
    this.wrapperWorkPhone = wrapperWorkPhone;
  }

  public abstract void setContact(@Nullable Contact contact);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  @NonNull
  public static FragmentContactDetailsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root only sets layout parameters unless attachToRoot
    // adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id is fixed, so every overload builds the same view tree and differs only in
    // parent and component.
    return ViewDataBinding.<FragmentContactDetailsProfileBinding>inflateInternal(inflater, R.layout.fragment_contact_details_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactDetailsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With parent null and attachToRoot false, the tree is built detached, and root attributes
    // that need a parent's layout parameters are not applied.
    return ViewDataBinding.<FragmentContactDetailsProfileBinding>inflateInternal(inflater, R.layout.fragment_contact_details_profile, null, false, component);
  }

  public static FragmentContactDetailsProfileBinding bind(@NonNull View view) {
    // Used when the view tree is already inflated and only the binding object is needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactDetailsProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is chosen by the layout id. The cast assumes that id maps to this
    // class.
    return (FragmentContactDetailsProfileBinding)bind(component, view, R.layout.fragment_contact_details_profile);
  }
}
