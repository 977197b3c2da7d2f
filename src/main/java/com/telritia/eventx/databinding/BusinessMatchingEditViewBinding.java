/*
 * Holds the one view of business_matching_edit_view, bmHashtagView, and gives the static entry
 * points that produce a bound instance. The inflate overloads create a new copy of the layout,
 * while the bind overloads wrap a root view that already exists. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which call into
 * ViewDataBinding with R.layout.business_matching_edit_view.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.greenfrvr.hashtagview.HashtagView;
import com.telritia.eventx.R;

/**
 * Binding for business_matching_edit_view: the tag cloud of the business-matching card.
 */
public abstract class BusinessMatchingEditViewBinding extends ViewDataBinding {
    @NonNull
    public final HashtagView bmHashtagView;

    /**
     * The subclass supplies the HashtagView it found in the layout; the field is final, so it
     * stays the same view for the binding's life.
     */
    protected BusinessMatchingEditViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HashtagView bmHashtagView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bmHashtagView = bmHashtagView;
    }

    @NonNull
    public static BusinessMatchingEditViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root, but the binding still refers to the
        // layout's own views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessMatchingEditViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BusinessMatchingEditViewBinding>inflateInternal(inflater, R.layout.business_matching_edit_view, root, attachToRoot, component);
    }

    @NonNull
    public static BusinessMatchingEditViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessMatchingEditViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent: the result is detached and the root's layout_ attributes are
        // not applied until it is added to a container.
        return ViewDataBinding.<BusinessMatchingEditViewBinding>inflateInternal(inflater, R.layout.business_matching_edit_view, null, false, component);
    }

    public static BusinessMatchingEditViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BusinessMatchingEditViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated business_matching_edit_view.
        return (BusinessMatchingEditViewBinding)bind(component, view, R.layout.business_matching_edit_view);
    }
}
