/*
 * Typed holder for the fragment_freemium_sign_in view tree, exposing the sign-in button as a
 * public final field. The inflate overloads all reach inflateInternal with
 * R.layout.fragment_freemium_sign_in, and the bind overloads wrap a view of that layout. On both
 * paths, FragmentFreemiumSignInBindingImpl resolves the button and passes it to the constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for fragment_freemium_sign_in: a prompt with one sign-in button.
 */
public abstract class FragmentFreemiumSignInBinding extends ViewDataBinding {
    @NonNull
    public final Button signinRequiredButton;

    /**
     * Stores the button after the base binding is set up; the local field count comes from the
     * subclass, which passes 0.
     */
    protected FragmentFreemiumSignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button signinRequiredButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signinRequiredButton = signinRequiredButton;
    }

    @NonNull
    public static FragmentFreemiumSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFreemiumSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFreemiumSignInBinding>inflateInternal(inflater, R.layout.fragment_freemium_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFreemiumSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFreemiumSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false give an unattached root for the caller to place.
        return ViewDataBinding.<FragmentFreemiumSignInBinding>inflateInternal(inflater, R.layout.fragment_freemium_sign_in, null, false, component);
    }

    public static FragmentFreemiumSignInBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFreemiumSignInBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_freemium_sign_in.
        return (FragmentFreemiumSignInBinding)bind(component, view, R.layout.fragment_freemium_sign_in);
    }
}
