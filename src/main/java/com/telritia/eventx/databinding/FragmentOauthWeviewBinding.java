/*
 * Abstract binding for fragment_oauth_weview that exposes the close button and the web view as
 * final fields, filled by the subclass constructor. The inflate overloads that take no component
 * delegate to the overloads that take the default DataBindingUtil component, and those inflate
 * R.layout.fragment_oauth_weview through inflateInternal. The bind overloads attach to a view tree
 * that has already been inflated, in the same two-step manner.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for fragment_oauth_weview: a close button above the sign-in web view.
 */
public abstract class FragmentOauthWeviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton close;

    @NonNull
    public final WebView inAppBrowser;

    /**
     * The subclass passes its localFieldCount and the views already cast from its bindings array.
     */
    protected FragmentOauthWeviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton close
        , WebView inAppBrowser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.inAppBrowser = inAppBrowser;
    }

    @NonNull
    public static FragmentOauthWeviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOauthWeviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or only measured against
        // it.
        return ViewDataBinding.<FragmentOauthWeviewBinding>inflateInternal(inflater, R.layout.fragment_oauth_weview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOauthWeviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's own root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOauthWeviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag make this the detached form of the four-argument
        // overload.
        return ViewDataBinding.<FragmentOauthWeviewBinding>inflateInternal(inflater, R.layout.fragment_oauth_weview, null, false, component);
    }

    public static FragmentOauthWeviewBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type, so the view's tree must come from this layout.
     */
    @Deprecated
    public static FragmentOauthWeviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_oauth_weview.
        return (FragmentOauthWeviewBinding)bind(component, view, R.layout.fragment_oauth_weview);
    }
}
