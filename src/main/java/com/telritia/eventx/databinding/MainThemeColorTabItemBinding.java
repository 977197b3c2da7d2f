/*
 * Gives main_theme_color_tab_item a typed binding whose only members are inflation and wrapping
 * factories. The overloads without a component argument supply DataBindingUtil's default component
 * and delegate, so only the component-taking inflate and bind methods name the layout.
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
 * Binding for main_theme_color_tab_item. The layout has no views or variables of its own.
 */
public abstract class MainThemeColorTabItemBinding extends ViewDataBinding {
    /**
     * The implementation passes 0 as _localFieldCount because nothing in the layout is observed.
     */
    protected MainThemeColorTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainThemeColorTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainThemeColorTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainThemeColorTabItemBinding>inflateInternal(inflater, R.layout.main_theme_color_tab_item, root, attachToRoot, component);
    }

    @NonNull
    public static MainThemeColorTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainThemeColorTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainThemeColorTabItemBinding>inflateInternal(inflater, R.layout.main_theme_color_tab_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static MainThemeColorTabItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainThemeColorTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated main_theme_color_tab_item.
        return (MainThemeColorTabItemBinding)bind(component, view, R.layout.main_theme_color_tab_item);
    }
}
