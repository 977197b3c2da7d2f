/*
 * Declares the typed binding for scan_quota_view, exposing its image, quota text and button as
 * public final fields; no bindable values are declared. Static factories inflate the layout or
 * wrap a root that is already inflated. Overloads without a component fill in DataBindingUtil's
 * default component and forward to the component-taking forms, which are the only ones that name
 * the layout.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for scan_quota_view: the quota toggle image, the quota text and the upgrade button.
 */
public abstract class ScanQuotaViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView quotaLeftText;

    @NonNull
    public final Button quotaUpgradeButton;

    /**
     * The fields are final, so a binding always points at the views it was built with.
     */
    protected ScanQuotaViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView quotaLeftText
        , Button quotaUpgradeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.quotaLeftText = quotaLeftText;
        this.quotaUpgradeButton = quotaUpgradeButton;
    }

    /**
     * attachToRoot true adds the inflated root to root immediately; false uses root only for
     * layout parameters.
     */
    @NonNull
    public static ScanQuotaViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScanQuotaViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScanQuotaViewBinding>inflateInternal(inflater, R.layout.scan_quota_view, root, attachToRoot, component);
    }

    /**
     * Produces a detached view; the caller must add it to a parent.
     */
    @NonNull
    public static ScanQuotaViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScanQuotaViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScanQuotaViewBinding>inflateInternal(inflater, R.layout.scan_quota_view, null, false, component);
    }

    /**
     * Wraps a root that was inflated elsewhere rather than creating new views.
     */
    public static ScanQuotaViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScanQuotaViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated scan_quota_view.
        return (ScanQuotaViewBinding)bind(component, view, R.layout.scan_quota_view);
    }
}
