/*
 * Exposes the name-card preview layout's single ImageView as a public field, with static factories
 * to inflate the layout or bind an existing view. The overloads that take no component add
 * DataBindingUtil's default component and forward to the ones that take it. Those overloads pass
 * the layout id to inflateInternal or bind. The protected constructor only stores the view that
 * the subclass supplies.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for R.layout.activity_namecard_preview: one full-screen card image.
 */
public abstract class ActivityNamecardPreviewBinding extends ViewDataBinding {
  /**
   * Declared non-null and assigned once, in the constructor.
   */
  @NonNull
  public final ImageView namecardImg;

  protected ActivityNamecardPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView namecardImg) {
    // _localFieldCount comes from the subclass, which passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.namecardImg = namecardImg;
  }

  @NonNull
  public static ActivityNamecardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNamecardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, which may be null, becomes the parent only when attachToRoot is true. Otherwise it
    // supplies layout params.
    return ViewDataBinding.<ActivityNamecardPreviewBinding>inflateInternal(inflater, R.layout.activity_namecard_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNamecardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNamecardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached.
    return ViewDataBinding.<ActivityNamecardPreviewBinding>inflateInternal(inflater, R.layout.activity_namecard_preview, null, false, component);
  }

  /**
   * view must be the root of an activity_namecard_preview layout.
   */
  public static ActivityNamecardPreviewBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNamecardPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding for the view, and the cast narrows it to this type.
    return (ActivityNamecardPreviewBinding)bind(component, view, R.layout.activity_namecard_preview);
  }
}
