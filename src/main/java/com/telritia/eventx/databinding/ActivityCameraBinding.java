/*
 * Abstract binding for activity_camera that exposes its five ID'd views as final fields, plus one
 * bindable boolean. A concrete subclass implements setBatch. The static inflate and bind helpers
 * pass R.layout.activity_camera to ViewDataBinding, which produces that subclass.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.R;

/**
 * Binding for activity_camera, the page overlay of one name-card scanner tab. batch shows the
 * batch hint; the thumbnail strip with its delete switch is driven by the fragments.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final TextView batchScanHint;

  @NonNull
  public final Button delete;

  @NonNull
  public final RecyclerView imageRecyclerview;

  @NonNull
  public final LinearLayout imageRecyclerviewWrapper;

  @NonNull
  public final View scannerFinderFrame;

  /**
   * Stays false until setBatch is called; getBatch reads it directly.
   */
  @Bindable
  protected boolean mBatch;

  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView batchScanHint, Button delete, RecyclerView imageRecyclerview,
      LinearLayout imageRecyclerviewWrapper, View scannerFinderFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchScanHint = batchScanHint;
    this.delete = delete;
    this.imageRecyclerview = imageRecyclerview;
    this.imageRecyclerviewWrapper = imageRecyclerviewWrapper;
    this.scannerFinderFrame = scannerFinderFrame;
  }

  /**
   * Implemented by the concrete binding class, not here.
   */
  public abstract void setBatch(boolean batch);

  public boolean getBatch() {
    return mBatch;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params, and the
    // view is not added to it.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  /**
   * The view must be the root of activity_camera.
   */
  public static ActivityCameraBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the layout-specific bind is cast to this abstract type.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
