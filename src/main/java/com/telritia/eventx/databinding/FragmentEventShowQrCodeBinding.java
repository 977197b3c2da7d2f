/*
 * Typed holder for the fragment_event_show_qr_code view tree that keeps its TextView and ImageView
 * in public final fields. The inflate overloads route to inflateInternal with that layout id, and
 * the bind overloads wrap a view of it. FragmentEventShowQrCodeBindingImpl resolves the two
 * widgets and passes them to the constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for fragment_event_show_qr_code: the badge QR code and the e-mail under it.
 */
public abstract class FragmentEventShowQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView email;

    @NonNull
    public final ImageView qrcode;

    /**
     * email precedes qrcode in this signature, while the subclass maps qrcode to slot 1 and email
     * to slot 2. The two must therefore be passed by matching type and name, not by slot order.
     */
    protected FragmentEventShowQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView email
        , ImageView qrcode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.qrcode = qrcode;
    }

    @NonNull
    public static FragmentEventShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEventShowQrCodeBinding>inflateInternal(inflater, R.layout.fragment_event_show_qr_code, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEventShowQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, returning the root unattached.
        return ViewDataBinding.<FragmentEventShowQrCodeBinding>inflateInternal(inflater, R.layout.fragment_event_show_qr_code, null, false, component);
    }

    public static FragmentEventShowQrCodeBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventShowQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_event_show_qr_code.
        return (FragmentEventShowQrCodeBinding)bind(component, view, R.layout.fragment_event_show_qr_code);
    }
}
