/*
 * Exposes a menu row's three views as typed fields and offers static entry points that inflate
 * item_event_more_menu or wrap a view that is already inflated. Each inflate and bind overload
 * without a component argument fills in DataBindingUtil's default component and forwards to its
 * sibling, so only the component-taking forms name the layout id. A concrete subclass supplies the
 * views to the protected constructor, and callers reach it only through these factories.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for item_event_more_menu: one menu row with an icon badge and a title.
 */
public abstract class ItemEventMoreMenuBinding extends ViewDataBinding {
    @NonNull
    public final TextView menuIcon;

    @NonNull
    public final CardView menuIconBg;

    @NonNull
    public final TextView menuTitle;

    /**
     * Only subclasses call this. They pass the views found in the inflated tree, and
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected ItemEventMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView menuIcon
        , CardView menuIconBg
        , TextView menuTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuIcon = menuIcon;
        this.menuIconBg = menuIconBg;
        this.menuTitle = menuTitle;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * itself.
     */
    @NonNull
    public static ItemEventMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEventMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEventMoreMenuBinding>inflateInternal(inflater, R.layout.item_event_more_menu, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEventMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEventMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemEventMoreMenuBinding>inflateInternal(inflater, R.layout.item_event_more_menu, null, false, component);
    }

    public static ItemEventMoreMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEventMoreMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_event_more_menu.
        return (ItemEventMoreMenuBinding)bind(component, view, R.layout.item_event_more_menu);
    }
}
