/*
 * Abstract binding for the activity_attendee_list_empty_state layout, holding its root
 * LinearLayout as empty. The attendee list binding includes it as a child, and it can also be
 * inflated or bound on its own. Each static overload fills in the default binding component where
 * none is given and ends in ViewDataBinding with this layout id.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public abstract class ActivityAttendeeListEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout empty;

  /**
   * The local field count is how many observed fields the subclass tracks.
   */
  protected ActivityAttendeeListEmptyStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout empty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
  }

  @NonNull
  public static ActivityAttendeeListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root once inflation finishes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAttendeeListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAttendeeListEmptyStateBinding>inflateInternal(inflater, R.layout.activity_attendee_list_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAttendeeListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAttendeeListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the root view.
    return ViewDataBinding.<ActivityAttendeeListEmptyStateBinding>inflateInternal(inflater, R.layout.activity_attendee_list_empty_state, null, false, component);
  }

  public static ActivityAttendeeListEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttendeeListEmptyStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout.
    return (ActivityAttendeeListEmptyStateBinding)bind(component, view, R.layout.activity_attendee_list_empty_state);
  }
}
