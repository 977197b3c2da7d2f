/*
 * Exposes the title, the event name, the e-mail wrapper and its edit field of
 * fragment_ticket_email_input as final, non-null fields. Callers obtain an instance through
 * inflate, which creates the view tree, or through bind, which wraps an existing root. Both routes
 * pass this layout's id to ViewDataBinding, whose subclass for that id supplies the views to the
 * protected constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.fragment_ticket_email_input: the event name and the email field of the ticket flow.
 */
public abstract class FragmentTicketEmailInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputLayout wrapperEmail;

  /**
   * Each view argument is stored once; _localFieldCount goes to ViewDataBinding to size its
   * listener table and is 0 for FragmentTicketEmailInputBindingImpl.
   */
  protected FragmentTicketEmailInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etEmail,
      TextView eventName,
      TextView title,
      TextInputLayout wrapperEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.eventName = eventName;
    this.title = title;
    this.wrapperEmail = wrapperEmail;
  }

  /**
   * The default component comes from DataBindingUtil.getDefaultComponent and is null if none was
   * set. When attachToRoot is false, root is used only for layout parameters.
   */
  @NonNull
  public static FragmentTicketEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The Object component is cast to DataBindingComponent inside ViewDataBinding, so any other type
   * is rejected at runtime.
   */
  @Deprecated
  @NonNull
  public static FragmentTicketEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketEmailInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_email_input, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: the caller must attach the returned root and gets no parent-derived
   * layout parameters.
   */
  @NonNull
  public static FragmentTicketEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parentless overload but with an explicit component, which must be a
   * DataBindingComponent or null.
   */
  @Deprecated
  @NonNull
  public static FragmentTicketEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketEmailInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_email_input, null, false, component);
  }

  /**
   * view must be the root of an fragment_ticket_email_input layout.
   */
  public static FragmentTicketEmailInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the existing binding if the view already has one, otherwise creates one for this
   * layout id.
   */
  @Deprecated
  public static FragmentTicketEmailInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTicketEmailInputBinding)bind(component, view, R.layout.fragment_ticket_email_input);
  }
}
