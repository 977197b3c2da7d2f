/*
 * Holds typed references to the app bar, branding image, drawer layout, navigation drawer and
 * toolbar of the contact branding layout. Static inflate and bind methods create an instance or
 * attach one to an existing view. The concrete subclass supplies the views through the protected
 * constructor, and there the drawer layout is the layout's root view.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telritia.eventx.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityContactBrandingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView brandingImg;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationDrawer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view is kept in a final field, so callers reach the views directly without repeated
   * lookups by id.
   */
  protected ActivityContactBrandingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView brandingImg,
      DrawerLayout drawerLayout, NavigationView navigationDrawer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.brandingImg = brandingImg;
    this.drawerLayout = drawerLayout;
    this.navigationDrawer = navigationDrawer;
    this.toolbar = toolbar;
  }

  /**
   * Delegates to the four-argument form with the default binding component.
   */
  @NonNull
  public static ActivityContactBrandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactBrandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactBrandingBinding>inflateInternal(inflater, R.layout.activity_contact_branding, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityContactBrandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactBrandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactBrandingBinding>inflateInternal(inflater, R.layout.activity_contact_branding, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout; the cast holds only for that layout
   * resource.
   */
  public static ActivityContactBrandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactBrandingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityContactBrandingBinding)bind(component, view, R.layout.activity_contact_branding);
  }
}
