/*
 * Declares the typed handle for the contact header item: public references to a date TextView and
 * a toggle ImageView, plus a String date variable that subclasses set and getDate returns. The
 * inflate overloads all resolve to inflateInternal with R.layout.item_contact_header, and the bind
 * overloads attach this type to a view already inflated from that layout. Overloads that lack a
 * component use DataBindingUtil's default one. Construction just stores the two views after
 * passing the component, root and field count to ViewDataBinding.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public abstract class ItemContactHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView toggle;

  /**
   * Holds the last string given to setDate; it is null until one is set.
   */
  @Bindable
  protected String mDate;

  protected ItemContactHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, ImageView toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.toggle = toggle;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  @NonNull
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component-taking variant that the shorter overloads funnel into; the annotation allows null
   * for component.
   */
  @NonNull
  @Deprecated
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactHeaderBinding>inflateInternal(inflater, R.layout.item_contact_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactHeaderBinding>inflateInternal(inflater, R.layout.item_contact_header, null, false, component);
  }

  public static ItemContactHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for the header layout id to this type.
   */
  @Deprecated
  public static ItemContactHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactHeaderBinding)bind(component, view, R.layout.item_contact_header);
  }
}
