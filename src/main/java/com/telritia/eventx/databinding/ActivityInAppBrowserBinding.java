/*
 * Exposes the browser screen's WebView, its FrameLayout wrapper and the binding of the included
 * internet_error_layout, with static factories for inflating or binding. The overloads without a
 * component supply DataBindingUtil's default component and forward to the ones that take one,
 * which pass the layout id to inflateInternal or bind. The constructor stores the three parts and
 * registers the included binding as contained in this one, which ties its binding passes to this
 * binding's.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for activity_in_app_browser: a web view in its wrapper, and the included
 * internet_error_layout shown when the page cannot load.
 */
public abstract class ActivityInAppBrowserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout browserWrapper;

  /**
   * Holds a binding, not a view, so the error layout's views are reached through its own fields.
   */
  @NonNull
  public final InternetErrorLayoutBinding emptyLayout;

  @NonNull
  public final WebView inAppBrowser;

  protected ActivityInAppBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout browserWrapper, InternetErrorLayoutBinding emptyLayout, WebView inAppBrowser) {
    // _localFieldCount is 1 from the subclass, which reserves local field 0 for the included
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.browserWrapper = browserWrapper;
    this.emptyLayout = emptyLayout;
    // Must follow the assignment above, since it registers the stored emptyLayout with this
    // binding.
    setContainedBinding(this.emptyLayout);
    this.inAppBrowser = inAppBrowser;
  }

  @NonNull
  public static ActivityInAppBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInAppBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, which may be null, becomes the parent only when attachToRoot is true. Otherwise it
    // supplies layout params.
    return ViewDataBinding.<ActivityInAppBrowserBinding>inflateInternal(inflater, R.layout.activity_in_app_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInAppBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInAppBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached.
    return ViewDataBinding.<ActivityInAppBrowserBinding>inflateInternal(inflater, R.layout.activity_in_app_browser, null, false, component);
  }

  /**
   * The view must be the root of activity_in_app_browser.
   */
  public static ActivityInAppBrowserBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInAppBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding for the view, and the cast narrows it to this type.
    return (ActivityInAppBrowserBinding)bind(component, view, R.layout.activity_in_app_browser);
  }
}
