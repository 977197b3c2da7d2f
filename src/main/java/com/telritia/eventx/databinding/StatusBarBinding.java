package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for status_bar, a merge layout whose single view is the status text.
 */
public abstract class StatusBarBinding extends ViewDataBinding {
    @NonNull
    public final TextView connectionStatusBar;

    protected StatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView connectionStatusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionStatusBar = connectionStatusBar;
    }

    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StatusBarBinding>inflateInternal(inflater, R.layout.status_bar, root, attachToRoot, component);
    }

    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StatusBarBinding>inflateInternal(inflater, R.layout.status_bar, null, false, component);
    }

    public static StatusBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatusBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated status_bar.
        return (StatusBarBinding)bind(component, view, R.layout.status_bar);
    }
}
