/*
 * Typed holder for the fragment_event_more view tree. The constructor receives each
 * already-resolved widget and keeps it in a public final field, so callers reach views without
 * looking them up. The static inflate overloads all end in inflateInternal with
 * R.layout.fragment_event_more, and the bind overloads wrap an existing view of that layout. On
 * either path, FragmentEventMoreBindingImpl supplies the views to the constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.R;

/**
 * Binding for fragment_event_more: banner, profile entry, language entry, menu list and version.
 */
public abstract class FragmentEventMoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView bannerTitle;

    @NonNull
    public final RecyclerView menuRecyclerview;

    @NonNull
    public final LinearLayout profile;

    @NonNull
    public final TextView profileCompletion;

    @NonNull
    public final TextView recognitionLanuage;

    @NonNull
    public final TextView version;

    /**
     * The seven views arrive already cast by FragmentEventMoreBindingImpl from its bindings array,
     * in alphabetical order of field name; this constructor only stores them after the base
     * binding is set up.
     */
    protected FragmentEventMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage
        , TextView bannerTitle
        , RecyclerView menuRecyclerview
        , LinearLayout profile
        , TextView profileCompletion
        , TextView recognitionLanuage
        , TextView version
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerTitle = bannerTitle;
        this.menuRecyclerview = menuRecyclerview;
        this.profile = profile;
        this.profileCompletion = profileCompletion;
        this.recognitionLanuage = recognitionLanuage;
        this.version = version;
    }

    @NonNull
    public static FragmentEventMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEventMoreBinding>inflateInternal(inflater, R.layout.fragment_event_more, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEventMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is returned unattached for the
        // caller to add to a container.
        return ViewDataBinding.<FragmentEventMoreBinding>inflateInternal(inflater, R.layout.fragment_event_more, null, false, component);
    }

    public static FragmentEventMoreBinding bind(@NonNull View view) {
        // Delegates with the default component, the same as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_event_more.
        return (FragmentEventMoreBinding)bind(component, view, R.layout.fragment_event_more);
    }
}
