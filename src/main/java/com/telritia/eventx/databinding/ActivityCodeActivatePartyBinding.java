/*
 * Holds typed references to the views of the activate-party code layout, plus three bindable
 * values: a party name, an activation message and a not-found flag. The static inflate and bind
 * methods create an instance for that layout or attach one to it. The concrete subclass fills the
 * view fields through the protected constructor and implements the three setters. The getters here
 * only return the protected fields that the subclass setters write, so a value read back is
 * whatever was last stored.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public abstract class ActivityCodeActivatePartyBinding extends ViewDataBinding {
  @NonNull
  public final TextView activateCode0;

  @NonNull
  public final TextView activateCode1;

  @NonNull
  public final TextView activateCode2;

  @NonNull
  public final TextView activateCode3;

  @NonNull
  public final Button activatePartyButton;

  @NonNull
  public final TextView activationMessage;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final EditText invisibleInputField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout resultArea;

  @NonNull
  public final LinearLayout resultLayout;

  @Bindable
  protected String mPartyName;

  @Bindable
  protected String mActivationMessage;

  @Bindable
  protected boolean mIsResultNotFound;

  /**
   * The view arguments arrive already located in the inflated tree by the subclass. Each is stored
   * once in a final field, so the references stay fixed for the life of the binding.
   */
  protected ActivityCodeActivatePartyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activateCode0, TextView activateCode1, TextView activateCode2,
      TextView activateCode3, Button activatePartyButton, TextView activationMessage,
      LinearLayout editLayout, TextView eventName, EditText invisibleInputField,
      ProgressBar progressBar, FrameLayout resultArea, LinearLayout resultLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateCode0 = activateCode0;
    this.activateCode1 = activateCode1;
    this.activateCode2 = activateCode2;
    this.activateCode3 = activateCode3;
    this.activatePartyButton = activatePartyButton;
    this.activationMessage = activationMessage;
    this.editLayout = editLayout;
    this.eventName = eventName;
    this.invisibleInputField = invisibleInputField;
    this.progressBar = progressBar;
    this.resultArea = resultArea;
    this.resultLayout = resultLayout;
  }

  /**
   * Declared abstract so the subclass can store the value and also schedule the matching view
   * update; the getter below only reads the stored field.
   */
  public abstract void setPartyName(@Nullable String partyName);

  @Nullable
  public String getPartyName() {
    return mPartyName;
  }

  public abstract void setActivationMessage(@Nullable String activationMessage);

  @Nullable
  public String getActivationMessage() {
    return mActivationMessage;
  }

  public abstract void setIsResultNotFound(boolean isResultNotFound);

  public boolean getIsResultNotFound() {
    return mIsResultNotFound;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent still supplies layout
   * parameters but the view is not added to it.
   */
  @NonNull
  public static ActivityCodeActivatePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCodeActivatePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCodeActivatePartyBinding>inflateInternal(inflater, R.layout.activity_code_activate_party, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityCodeActivatePartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCodeActivatePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCodeActivatePartyBinding>inflateInternal(inflater, R.layout.activity_code_activate_party, null, false, component);
  }

  public static ActivityCodeActivatePartyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view that is already inflated from this layout; the cast relies on the layout
   * resource id matching this binding type.
   */
  @Deprecated
  public static ActivityCodeActivatePartyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCodeActivatePartyBinding)bind(component, view, R.layout.activity_code_activate_party);
  }
}
