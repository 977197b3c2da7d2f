/*
 * Wraps event_list_empty_layout, which has no view fields and binds no variables; callers reach
 * its content through getRoot(). The class passes its constructor arguments to ViewDataBinding and
 * offers the inflate and bind overloads, each ending in the library with
 * R.layout.event_list_empty_layout. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for event_list_empty_layout, shown in place of the event grid when it is empty.
 */
public abstract class EventListEmptyLayoutBinding extends ViewDataBinding {
    /**
     * Takes no view parameters; the subclass keeps the root LinearLayout privately.
     */
    protected EventListEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EventListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout joins root, while the binding still wraps the layout
        // itself.
        return ViewDataBinding.<EventListEmptyLayoutBinding>inflateInternal(inflater, R.layout.event_list_empty_layout, root, attachToRoot, component);
    }

    @NonNull
    public static EventListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the result is detached, and its layout_ attributes wait until a
        // container adds it.
        return ViewDataBinding.<EventListEmptyLayoutBinding>inflateInternal(inflater, R.layout.event_list_empty_layout, null, false, component);
    }

    public static EventListEmptyLayoutBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventListEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated event_list_empty_layout.
        return (EventListEmptyLayoutBinding)bind(component, view, R.layout.event_list_empty_layout);
    }
}
