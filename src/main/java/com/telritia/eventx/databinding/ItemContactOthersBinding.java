/*
 * Declares the typed handle for the item_contact_others layout, which nests two smaller layouts:
 * followUpLayout is an ItemContactFollowUpBtnBinding and namecardImgLayout an
 * ItemContactNamecardImgBinding. Besides those, it exposes the follow-up button container, a
 * divider, the main and name card wrapper layouts, and a message TextView. Three variables, a
 * Contact and title and message strings, are kept in protected fields that subclass setters fill
 * and the getters return. inflate and bind follow the same pattern as the nested bindings, all
 * resolving to R.layout.item_contact_others.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;

public abstract class ItemContactOthersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnFollowUpContainer;

  @NonNull
  public final View divider;

  /**
   * Binding for the nested follow-up button layout; its button is reached as
   * followUpLayout.btnFollowUp.
   */
  @NonNull
  public final ItemContactFollowUpBtnBinding followUpLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView message;

  /**
   * Binding for the nested name card layout; its views are reached through this object, not as
   * direct fields here.
   */
  @NonNull
  public final ItemContactNamecardImgBinding namecardImgLayout;

  @NonNull
  public final RelativeLayout namecardWrapper;

  /**
   * Contact for the whole item, held apart from the mContact fields inside the nested bindings.
   */
  @Bindable
  protected Contact mContact;

  @Bindable
  protected String mTitle;

  /**
   * Message variable, separate from the message TextView field that has the same base name.
   */
  @Bindable
  protected String mMessage;

  protected ItemContactOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnFollowUpContainer, View divider, ItemContactFollowUpBtnBinding followUpLayout,
      RelativeLayout mainLayout, TextView message, ItemContactNamecardImgBinding namecardImgLayout,
      RelativeLayout namecardWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollowUpContainer = btnFollowUpContainer;
    this.divider = divider;
    this.followUpLayout = followUpLayout;
    // Registers the nested binding as contained in this one, so a rebind it requests is routed to
    // this binding. The same is done for namecardImgLayout below.
    setContainedBinding(this.followUpLayout);
    this.mainLayout = mainLayout;
    this.message = message;
    this.namecardImgLayout = namecardImgLayout;
    setContainedBinding(this.namecardImgLayout);
    this.namecardWrapper = namecardWrapper;
  }

  /**
   * These abstract setters leave storing, dirty marking and change notification to the concrete
   * subclass.
   */
  public abstract void setContact(@Nullable Contact contact);

  public abstract void setTitle(@Nullable String title);

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  /**
   * Inflating the outer layout brings both nested layouts with it, so they need no separate
   * inflate call.
   */
  @NonNull
  public static ItemContactOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactOthersBinding>inflateInternal(inflater, R.layout.item_contact_others, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactOthersBinding>inflateInternal(inflater, R.layout.item_contact_others, null, false, component);
  }

  /**
   * Expects the root of an item_contact_others view and uses the default component.
   */
  public static ItemContactOthersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactOthersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactOthersBinding)bind(component, view, R.layout.item_contact_others);
  }
}
