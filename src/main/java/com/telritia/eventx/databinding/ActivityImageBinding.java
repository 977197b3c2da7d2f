/*
 * Exposes the image screen's toolbar and its zoomable PhotoView as public fields, with static
 * factories that inflate the layout or bind an existing view. The overloads without a component
 * use DataBindingUtil's default component and forward to the ones that take it. Those overloads
 * hand the layout id to inflateInternal or bind. The protected constructor only stores the two
 * views the subclass gives it.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import uk.co.senab.photoview.PhotoView;

/**
 * Binding for activity_image: a toolbar and a zoomable photo view.
 */
public abstract class ActivityImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoHandlerImg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow field order, not slot order: the subclass passes slot 2 as photoHandlerImg
   * and slot 1 as toolbar.
   */
  protected ActivityImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoHandlerImg, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoHandlerImg = photoHandlerImg;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, which may be null, becomes the parent only when attachToRoot is true. Otherwise it
    // just supplies layout params.
    return ViewDataBinding.<ActivityImageBinding>inflateInternal(inflater, R.layout.activity_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached.
    return ViewDataBinding.<ActivityImageBinding>inflateInternal(inflater, R.layout.activity_image, null, false, component);
  }

  /**
   * The view must be the root of activity_image.
   */
  public static ActivityImageBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding for the view, and the cast narrows it to this type.
    return (ActivityImageBinding)bind(component, view, R.layout.activity_image);
  }
}
