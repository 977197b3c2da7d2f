/*
 * Abstract binding for fragment_show_qr_code that declares no view fields, so it only carries the
 * root and the parent's bookkeeping. The inflate overloads without a component use the default
 * DataBindingUtil component and inflate R.layout.fragment_show_qr_code through inflateInternal.
 * The bind overloads attach to a tree that has already been inflated.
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
 * Binding for fragment_show_qr_code. The layout has no views or variables of its own.
 */
public abstract class FragmentShowQrCodeBinding extends ViewDataBinding {
    /**
     * Only the local field count and root reach the parent; there are no views to store.
     */
    protected FragmentShowQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the tree is added to root or only sized against it.
        return ViewDataBinding.<FragmentShowQrCodeBinding>inflateInternal(inflater, R.layout.fragment_show_qr_code, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShowQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag make this the detached form of the four-argument
        // overload.
        return ViewDataBinding.<FragmentShowQrCodeBinding>inflateInternal(inflater, R.layout.fragment_show_qr_code, null, false, component);
    }

    public static FragmentShowQrCodeBinding bind(@NonNull View view) {
        // Falls back to the default component, as inflate does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires a view inflated from this layout.
     */
    @Deprecated
    public static FragmentShowQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_show_qr_code.
        return (FragmentShowQrCodeBinding)bind(component, view, R.layout.fragment_show_qr_code);
    }
}
