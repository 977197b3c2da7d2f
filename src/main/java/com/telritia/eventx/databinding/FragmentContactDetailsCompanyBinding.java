/*
 * Declares the view-holder for the company section of a contact's details screen. It holds eleven
 * non-null references, eight text inputs and three TextInputLayout wrappers, plus one bindable
 * Contact. The static inflate and bind overloads are the entry points, and each one resolves
 * through ViewDataBinding with this layout's resource id. A concrete subclass fills the view
 * fields and supplies setContact. setContact stores the contact that getContact later returns.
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

public abstract class FragmentContactDetailsCompanyBinding extends ViewDataBinding {
  /**
   * Edit-text views are assigned once in the constructor and never reassigned. The subclass writes
   * contact values into them during each binding pass.
   */
  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etCompany;

  @NonNull
  public final TextInputEditText etCompanyAddress;

  @NonNull
  public final TextInputEditText etCompanyWebsite;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final TextInputEditText etPostalCode;

  @NonNull
  public final TextInputEditText etProvince;

  @NonNull
  public final TextInputEditText etStreet;

  /**
   * Nothing in this pair of classes writes to the three wrapper layouts. They are exposed so
   * callers can reach the container around an input.
   */
  @NonNull
  public final TextInputLayout wrapperCompany;

  @NonNull
  public final TextInputLayout wrapperCompanyAdd;

  @NonNull
  public final TextInputLayout wrapperCompanyWeb;

  @Bindable
  protected Contact mContact;

  /**
   * Views arrive by position. Every edit field shares one type and every wrapper shares another,
   * so if the argument order differs from this parameter order it still compiles and silently
   * swaps which view each field points to.
   */
  protected FragmentContactDetailsCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etCity, TextInputEditText etCompany,
      TextInputEditText etCompanyAddress, TextInputEditText etCompanyWebsite,
      TextInputEditText etCountry, TextInputEditText etPostalCode, TextInputEditText etProvince,
      TextInputEditText etStreet, TextInputLayout wrapperCompany, TextInputLayout wrapperCompanyAdd,
      TextInputLayout wrapperCompanyWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCity = etCity;
    this.etCompany = etCompany;
    this.etCompanyAddress = etCompanyAddress;
    this.etCompanyWebsite = etCompanyWebsite;
    this.etCountry = etCountry;
    this.etPostalCode = etPostalCode;
    this.etProvince = etProvince;
    this.etStreet = etStreet;
    this.wrapperCompany = wrapperCompany;
    this.wrapperCompanyAdd = wrapperCompanyAdd;
    this.wrapperCompanyWeb = wrapperCompanyWeb;
  }

  /**
   * Implementations store the value and schedule a rebind instead of touching the views in the
   * same call.
   */
  public abstract void setContact(@Nullable Contact contact);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  @NonNull
  public static FragmentContactDetailsCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so a caller needing a custom component has
    // to use the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailsCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and the tree is returned detached.
    return ViewDataBinding.<FragmentContactDetailsCompanyBinding>inflateInternal(inflater, R.layout.fragment_contact_details_company, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactDetailsCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailsCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent there is nothing to generate layout parameters from, so the root element's
    // layout attributes are not applied.
    return ViewDataBinding.<FragmentContactDetailsCompanyBinding>inflateInternal(inflater, R.layout.fragment_contact_details_company, null, false, component);
  }

  public static FragmentContactDetailsCompanyBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactDetailsCompanyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding object is produced. The cast assumes it is this class or
    // a subclass.
    return (FragmentContactDetailsCompanyBinding)bind(component, view, R.layout.fragment_contact_details_company);
  }
}
