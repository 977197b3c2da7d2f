/*
 * Declares the camera-gallery card's image and progress bar references and the static factories
 * that inflate item_camera_gallery or attach to an existing view; no data variables are declared.
 * The short inflate and bind overloads pass DataBindingUtil's default component to the deprecated
 * ones, and the single-argument inflate produces a card with no parent that is not attached.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for item_camera_gallery: one captured card with its recognition spinner.
 */
public abstract class ItemCameraGalleryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progressBar;

    protected ItemCameraGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , ProgressBar progressBar
    ) {
        // Both view fields are final and set once here, so the views a binding refers to cannot
        // change for its lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ItemCameraGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The card is attached to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<ItemCameraGalleryBinding>inflateInternal(inflater, R.layout.item_camera_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCameraGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCameraGalleryBinding>inflateInternal(inflater, R.layout.item_camera_gallery, null, false, component);
    }

    /**
     * Reuses a view already inflated from item_camera_gallery, with the default component.
     */
    public static ItemCameraGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCameraGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_camera_gallery.
        return (ItemCameraGalleryBinding)bind(component, view, R.layout.item_camera_gallery);
    }
}
