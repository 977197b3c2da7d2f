/*
 * Holds the views of the contact details screen and the bindable contact, and offers the static
 * factories that inflate or bind activity_contact_details. Inflation goes through inflateInternal
 * with that layout id, and binding an existing view goes through ViewDataBinding.bind with the
 * same id, so both paths yield the binding for that layout. The contact is changed through the
 * abstract setContact, which the subclass implements to mark it dirty and schedule a rebind, while
 * getContact returns whatever was stored last.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_contact_details: the name-card header with the contact's name, title
 * and company, and the tabs and pager of the detail pages. The pages write the header texts
 * back through this binding while the user edits.
 */
public abstract class ActivityContactDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final ImageButton flipNamecard;

  @NonNull
  public final ImageView imgNamecard;

  @NonNull
  public final AppBarLayout namecardAppBar;

  /**
   * Written from the contact on each rebind, so text set here by hand is replaced when the contact
   * is set again or everything is invalidated.
   */
  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TabLayout profileTabs;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Null until setContact is called; the header texts follow it only after a rebind has run.
   */
  @Bindable
  protected Contact mContact;

  /**
   * Every view reference is stored once here and cannot change afterwards, since the fields are
   * final.
   */
  protected ActivityContactDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView companyTitle, ImageButton flipNamecard, ImageView imgNamecard,
      AppBarLayout namecardAppBar, TextView nameTitle, TabLayout profileTabs, TextView titleTitle,
      Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyTitle = companyTitle;
    this.flipNamecard = flipNamecard;
    this.imgNamecard = imgNamecard;
    this.namecardAppBar = namecardAppBar;
    this.nameTitle = nameTitle;
    this.profileTabs = profileTabs;
    this.titleTitle = titleTitle;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Accepts null, which empties the header texts on the next rebind.
   */
  public abstract void setContact(@Nullable Contact contact);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root, when
    // false root only supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactDetailsBinding>inflateInternal(inflater, R.layout.activity_contact_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactDetailsBinding>inflateInternal(inflater, R.layout.activity_contact_details, null, false, component);
  }

  /**
   * The view must be the root of activity_contact_details.
   */
  public static ActivityContactDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created, so the cast holds only for a view that came
    // from activity_contact_details.
    return (ActivityContactDetailsBinding)bind(component, view, R.layout.activity_contact_details);
  }
}
