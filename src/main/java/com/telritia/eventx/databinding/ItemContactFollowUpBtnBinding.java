/*
 * Declares the typed handle for the follow-up button item layout: one public Button reference plus
 * a Contact variable that concrete subclasses store through setContact and callers read back with
 * getContact. Every inflate overload ends in inflateInternal with
 * R.layout.item_contact_follow_up_btn, while the bind overloads wrap a view already inflated from
 * that layout. The overloads without a component argument pass DataBindingUtil's default
 * component. The constructor only stores the button after handing the component, root and local
 * field count to ViewDataBinding.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;

public abstract class ItemContactFollowUpBtnBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFollowUp;

  /**
   * Last contact given to setContact; it stays null until a subclass stores one, and getContact
   * returns it as is.
   */
  @Bindable
  protected Contact mContact;

  protected ItemContactFollowUpBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFollowUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollowUp = btnFollowUp;
  }

  public abstract void setContact(@Nullable Contact contact);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  /**
   * Uses the default component; with attachToRoot false the new view is not added to root, and
   * root only supplies its layout params.
   */
  @NonNull
  public static ItemContactFollowUpBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactFollowUpBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactFollowUpBtnBinding>inflateInternal(inflater, R.layout.item_contact_follow_up_btn, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is never attached to anything.
   */
  @NonNull
  public static ItemContactFollowUpBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactFollowUpBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactFollowUpBtnBinding>inflateInternal(inflater, R.layout.item_contact_follow_up_btn, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, using the default component.
   */
  public static ItemContactFollowUpBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactFollowUpBtnBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemContactFollowUpBtnBinding)bind(component, view, R.layout.item_contact_follow_up_btn);
  }
}
