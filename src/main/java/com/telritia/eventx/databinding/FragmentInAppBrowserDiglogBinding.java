/*
 * Typed holder for the fragment_in_app_browser_diglog view tree. It matches
 * FragmentInAppBrowserBinding field for field and adds a Toolbar. The constructor stores the
 * wrapper, WebView, loading views and toolbar, and keeps the included offline layout as a nested
 * InternetErrorLayoutBinding registered as a contained binding. Its inflate overloads all reach
 * inflateInternal with R.layout.fragment_in_app_browser_diglog, and the bind overloads wrap a view
 * of that layout.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for fragment_in_app_browser_diglog: the in-app browser with a toolbar, for dialogs.
 */
public abstract class FragmentInAppBrowserDiglogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout browserWrapper;

    /**
     * Held as the included layout's own binding object, not as a View.
     */
    @NonNull
    public final InternetErrorLayoutBinding emptyLayout;

    @NonNull
    public final WebView inAppBrowser;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are in alphabetical order of field name, so a subclass must cast its array slots
     * in this sequence.
     */
    protected FragmentInAppBrowserDiglogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout browserWrapper
        , InternetErrorLayoutBinding emptyLayout
        , WebView inAppBrowser
        , LinearLayout loadingLayout
        , ProgressBar progress
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browserWrapper = browserWrapper;
        this.emptyLayout = emptyLayout;
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.emptyLayout);
        this.inAppBrowser = inAppBrowser;
        this.loadingLayout = loadingLayout;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentInAppBrowserDiglogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInAppBrowserDiglogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInAppBrowserDiglogBinding>inflateInternal(inflater, R.layout.fragment_in_app_browser_diglog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInAppBrowserDiglogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInAppBrowserDiglogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root is returned unattached.
        return ViewDataBinding.<FragmentInAppBrowserDiglogBinding>inflateInternal(inflater, R.layout.fragment_in_app_browser_diglog, null, false, component);
    }

    public static FragmentInAppBrowserDiglogBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInAppBrowserDiglogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_in_app_browser_diglog.
        return (FragmentInAppBrowserDiglogBinding)bind(component, view, R.layout.fragment_in_app_browser_diglog);
    }
}
