/*
 * Gives typed, non-null access to emptyLayout and the reconnect button of internet_error_layout.
 * The static inflate and bind calls pass this layout's id to ViewDataBinding, whose subclass for
 * that id fills the final fields through the protected constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for internet_error_layout, the offline message with a reconnect button.
 */
public abstract class InternetErrorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final Button reconnect;

    /**
     * Both views are stored once; the local field count is forwarded so ViewDataBinding can size
     * its observer table.
     */
    protected InternetErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyLayout
        , Button reconnect
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.reconnect = reconnect;
    }

    /**
     * Falls back to the default DataBindingComponent, which is null unless one was registered.
     * With attachToRoot true, the inflated view is added to root.
     */
    @NonNull
    public static InternetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The Object component is cast to DataBindingComponent by ViewDataBinding, so only that type
     * or null works.
     */
    @NonNull
    @Deprecated
    public static InternetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InternetErrorLayoutBinding>inflateInternal(inflater, R.layout.internet_error_layout, root, attachToRoot, component);
    }

    /**
     * Parentless inflation: the returned root is detached and gets no parent layout parameters.
     */
    @NonNull
    public static InternetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InternetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InternetErrorLayoutBinding>inflateInternal(inflater, R.layout.internet_error_layout, null, false, component);
    }

    /**
     * Returns the binding already held by the view when there is one, rather than a new instance.
     */
    public static InternetErrorLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the one-argument bind, except the caller supplies the component.
     */
    @Deprecated
    public static InternetErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated internet_error_layout.
        return (InternetErrorLayoutBinding)bind(component, view, R.layout.internet_error_layout);
    }
}
