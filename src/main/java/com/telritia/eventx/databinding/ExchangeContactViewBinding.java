/*
 * Typed entry points for the exchange_contact_view layout. Each inflate overload ends in
 * inflateInternal with R.layout.exchange_contact_view, and each bind overload checks an existing
 * view against that layout. The class declares no view fields, so a caller reaches its widgets
 * through getRoot(), while ExchangeContactViewBindingImpl supplies the concrete binding.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for exchange_contact_view. Its views are looked up by id by the dialog that inflates it.
 */
public abstract class ExchangeContactViewBinding extends ViewDataBinding {
    /**
     * Passes the local field count straight to ViewDataBinding; no views are captured here.
     */
    protected ExchangeContactViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ExchangeContactViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExchangeContactViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExchangeContactViewBinding>inflateInternal(inflater, R.layout.exchange_contact_view, root, attachToRoot, component);
    }

    @NonNull
    public static ExchangeContactViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExchangeContactViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the parent's layout parameters are
        // not applied and the root comes back unattached.
        return ViewDataBinding.<ExchangeContactViewBinding>inflateInternal(inflater, R.layout.exchange_contact_view, null, false, component);
    }

    public static ExchangeContactViewBinding bind(@NonNull View view) {
        // Forwards to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExchangeContactViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated exchange_contact_view.
        return (ExchangeContactViewBinding)bind(component, view, R.layout.exchange_contact_view);
    }
}
