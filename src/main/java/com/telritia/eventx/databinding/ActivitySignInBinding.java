/*
 * Gives typed access to the sign-in screen's app bar, toolbar, RelativeLayout container and two
 * buttons, one for email sign-in and one for LinkedIn sign-in. It has no bound variables. The
 * static factories either inflate R.layout.activity_sign_in or wrap a view already inflated from
 * it. Each one reaches ViewDataBinding with that layout id, and a concrete subclass then fills the
 * fields through the constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unchecked")
public abstract class ActivitySignInBinding extends ViewDataBinding {
  /**
   * Arguments are stored as given. The two buttons share a type, so their order must match
   * whichever subclass calls this constructor.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button btnEmailSignin, Button btnLinkedinSignin, RelativeLayout container,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnEmailSignin = btnEmailSignin;
    this.btnLinkedinSignin = btnLinkedinSignin;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnEmailSignin;

  @NonNull
  public final Button btnLinkedinSignin;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  public static ActivitySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view from activity_sign_in; the cast assumes the view came from
    // that layout.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}
