/*
 * Declares the view fields and the bindable importanceEnable flag of the cameras screen, plus the
 * static factories that create a binding for it. Every inflate variant ends in inflateInternal
 * with R.layout.activity_cameras, and both bind variants resolve an existing view against that
 * same layout id; the overloads without a component only supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the final view fields through
 * the protected constructor and implements setImportanceEnable, so the view references stay fixed
 * for the binding's lifetime.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.lib.cameraview.BarcodeCameraView;
import com.telritia.eventx.view.ControllableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_cameras: the shared camera preview, the scanner pages and the capture
 * controls the pages drive through their parent binding. importanceEnable shows the
 * temperature tag row.
 */
public abstract class ActivityCamerasBinding extends ViewDataBinding {
  @NonNull
  public final Button batchDoneButton;

  @NonNull
  public final View batchPaddingLayout;

  @NonNull
  public final Button btnColdTag;

  @NonNull
  public final Button btnHotTag;

  @NonNull
  public final Button btnNoneTag;

  @NonNull
  public final Button btnWarmTag;

  @NonNull
  public final ImageButton buttonCapture;

  @NonNull
  public final Button buttonCaptureConfirm;

  @NonNull
  public final Button buttonRetake;

  @NonNull
  public final BarcodeCameraView camera;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextView deleteHint;

  @NonNull
  public final LinearLayout deleteMask;

  @NonNull
  public final Button eventButton;

  /**
   * Its visibility is driven by the binding: a visibility set by hand is overwritten on the next
   * rebind that has importanceEnable dirty or everything invalidated.
   */
  @NonNull
  public final LinearLayout importanceLayout;

  @NonNull
  public final FrameLayout namecardPreviewFrame;

  @NonNull
  public final ImageView namecardPreviewImage;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final Button singleBacksideButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ControllableViewPager viewpager;

  @NonNull
  public final View viewSplash;

  /**
   * Defaults to false; read by getImportanceEnable and by the subclass when it rebinds, and
   * written through setImportanceEnable, which also schedules the rebind.
   */
  @Bindable
  protected boolean mImportanceEnable;

  /**
   * Receives every view already resolved by the subclass; _localFieldCount is the number of
   * observable fields the binding tracks and is passed straight to ViewDataBinding.
   */
  protected ActivityCamerasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button batchDoneButton, View batchPaddingLayout, Button btnColdTag, Button btnHotTag,
      Button btnNoneTag, Button btnWarmTag, ImageButton buttonCapture, Button buttonCaptureConfirm,
      Button buttonRetake, BarcodeCameraView camera, ImageButton close, Button delete,
      TextView deleteHint, LinearLayout deleteMask, Button eventButton,
      LinearLayout importanceLayout, FrameLayout namecardPreviewFrame,
      ImageView namecardPreviewImage, ImageButton settings, Button singleBacksideButton,
      TabLayout tabLayout, ControllableViewPager viewpager, View viewSplash) {
    // The parent must be initialised before the view fields are assigned, as the Java language
    // requires for a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.batchDoneButton = batchDoneButton;
    this.batchPaddingLayout = batchPaddingLayout;
    this.btnColdTag = btnColdTag;
    this.btnHotTag = btnHotTag;
    this.btnNoneTag = btnNoneTag;
    this.btnWarmTag = btnWarmTag;
    this.buttonCapture = buttonCapture;
    this.buttonCaptureConfirm = buttonCaptureConfirm;
    this.buttonRetake = buttonRetake;
    this.camera = camera;
    this.close = close;
    this.delete = delete;
    this.deleteHint = deleteHint;
    this.deleteMask = deleteMask;
    this.eventButton = eventButton;
    this.importanceLayout = importanceLayout;
    this.namecardPreviewFrame = namecardPreviewFrame;
    this.namecardPreviewImage = namecardPreviewImage;
    this.settings = settings;
    this.singleBacksideButton = singleBacksideButton;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
    this.viewSplash = viewSplash;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; writing mImportanceEnable
   * directly would not update importanceLayout.
   */
  public abstract void setImportanceEnable(boolean importanceEnable);

  /**
   * Returns the last value given to setImportanceEnable, which may not be on screen yet while a
   * rebind is still pending.
   */
  public boolean getImportanceEnable() {
    return mImportanceEnable;
  }

  @NonNull
  public static ActivityCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root, when
    // false root only supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed on unchanged; the binding type comes from the type argument of
    // inflateInternal and the layout id.
    return ViewDataBinding.<ActivityCamerasBinding>inflateInternal(inflater, R.layout.activity_cameras, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCamerasBinding>inflateInternal(inflater, R.layout.activity_cameras, null, false, component);
  }

  /**
   * The view must be the root of activity_cameras.
   */
  public static ActivityCamerasBinding bind(@NonNull View view) {
    // Uses the default binding component, the same one the inflate overloads without a component
    // use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCamerasBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created, so the cast holds only for a view that came
    // from activity_cameras.
    return (ActivityCamerasBinding)bind(component, view, R.layout.activity_cameras);
  }
}
