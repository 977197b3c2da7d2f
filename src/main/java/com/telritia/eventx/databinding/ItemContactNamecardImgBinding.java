/*
 * Declares the typed handle for the name card image item: an ImageView reference, the wrapping
 * RelativeLayout, and a Contact variable that subclasses set and getContact returns. Each inflate
 * overload ends in inflateInternal with R.layout.item_contact_namecard_img, while bind wraps an
 * existing view of that layout. Overloads without a component argument use DataBindingUtil's
 * default one. The constructor records both views after handing the component, root and local
 * field count to ViewDataBinding.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;

public abstract class ItemContactNamecardImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNamecard;

  /**
   * Container view of the item; the concrete binding fills it from the root slot, slot 0.
   */
  @NonNull
  public final RelativeLayout relativelayout;

  /**
   * The contact last passed to setContact; in the concrete binding's pass, its recognition flag
   * decides one view's visibility.
   */
  @Bindable
  protected Contact mContact;

  protected ItemContactNamecardImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNamecard, RelativeLayout relativelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNamecard = imgNamecard;
    this.relativelayout = relativelayout;
  }

  public abstract void setContact(@Nullable Contact contact);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  @NonNull
  public static ItemContactNamecardImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToRoot true adds the inflated root to root; the returned binding is the same
   * either way.
   */
  @NonNull
  @Deprecated
  public static ItemContactNamecardImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactNamecardImgBinding>inflateInternal(inflater, R.layout.item_contact_namecard_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactNamecardImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactNamecardImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactNamecardImgBinding>inflateInternal(inflater, R.layout.item_contact_namecard_img, null, false, component);
  }

  public static ItemContactNamecardImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component-taking bind, which the one-argument bind calls with the default component.
   */
  @Deprecated
  public static ItemContactNamecardImgBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemContactNamecardImgBinding)bind(component, view, R.layout.item_contact_namecard_img);
  }
}
