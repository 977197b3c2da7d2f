/*
 * Gives typed access to the views of the activity_contact_simple_list layout, which here is a
 * single RecyclerView. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and passes it to the overload that takes one. That overload
 * hands the layout id to ViewDataBinding, which builds the concrete subclass, and the subclass
 * fills the field through the protected constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.R;

public abstract class ActivityContactSimpleListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view hierarchy and never reassigned, so it can be
   * read from any point after creation.
   */
  @NonNull
  public final RecyclerView recyclerview;

  protected ActivityContactSimpleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with root null there is no
   * parent to take layout params from.
   */
  @NonNull
  public static ActivityContactSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactSimpleListBinding>inflateInternal(inflater, R.layout.activity_contact_simple_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, as the overload below passes null and false.
   */
  @NonNull
  public static ActivityContactSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactSimpleListBinding>inflateInternal(inflater, R.layout.activity_contact_simple_list, null, false, component);
  }

  /**
   * For a view already inflated from activity_contact_simple_list, such as an activity content
   * view; the cast in the component overload assumes that layout.
   */
  public static ActivityContactSimpleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactSimpleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityContactSimpleListBinding)bind(component, view, R.layout.activity_contact_simple_list);
  }
}
