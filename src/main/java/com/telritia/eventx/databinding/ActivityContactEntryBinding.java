/*
 * Exposes the two child bindings of the contact entry layout, one for the name card and one for
 * the details form, and the static factories for activity_contact_entry. The constructor registers
 * each child with setContainedBinding, after which the concrete subclass forwards invalidation,
 * lifecycle owner and pending-binding checks to them. All inflate and bind variants resolve
 * through the activity_contact_entry layout id.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for activity_contact_entry. It holds no views of its own: the name-card area and
 * the details form are included layouts with their own bindings.
 */
public abstract class ActivityContactEntryBinding extends ViewDataBinding {
  /**
   * Final and non-null, so the child binding lives exactly as long as this binding.
   */
  @NonNull
  public final ActivityContactEntryDetailsBinding detailsController;

  @NonNull
  public final ActivityContactEntryNamecardBinding namecardController;

  protected ActivityContactEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityContactEntryDetailsBinding detailsController,
      ActivityContactEntryNamecardBinding namecardController) {
    // The parent is initialised before the children are stored, as the Java language requires for
    // a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsController = detailsController;
    // Links each child to this binding as its containing binding, so a rebind requested by a child
    // is routed through this binding.
    setContainedBinding(this.detailsController);
    this.namecardController = namecardController;
    setContainedBinding(this.namecardController);
  }

  @NonNull
  public static ActivityContactEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root, when
    // false root only supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactEntryBinding>inflateInternal(inflater, R.layout.activity_contact_entry, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactEntryBinding>inflateInternal(inflater, R.layout.activity_contact_entry, null, false, component);
  }

  /**
   * The view must be the root of activity_contact_entry.
   */
  public static ActivityContactEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created, so the cast holds only for a view that came
    // from activity_contact_entry.
    return (ActivityContactEntryBinding)bind(component, view, R.layout.activity_contact_entry);
  }
}
