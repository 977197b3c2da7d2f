/*
 * Exposes the avatar, name and completion views of business_matching_profile_view and carries one
 * bindable int, the percentage, which feeds the layout's progress bar. Callers change it through
 * setPercentage, which the concrete subclass implements to store the value and ask for a rebind;
 * getPercentage just returns the stored field. The static inflate and bind overloads are the ways
 * to obtain an instance, and the shorter ones supply DataBindingUtil.getDefaultComponent().
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for business_matching_profile_view: avatar, name, completion text and the percentage
 * bar.
 */
public abstract class BusinessMatchingProfileViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bmAvatarImageView;

    @NonNull
    public final TextView profileCompletionTextView;

    @NonNull
    public final TextView profileNameTextView;

    /**
     * Holds 0 until setPercentage is first called; only the subclass writes it, then notifies
     * observers.
     */
    @Bindable
    protected int mPercentage;

    /**
     * Parameters follow field names, not layout position, so the subclass must pass each view to
     * its matching parameter.
     */
    protected BusinessMatchingProfileViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bmAvatarImageView
        , TextView profileCompletionTextView
        , TextView profileNameTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bmAvatarImageView = bmAvatarImageView;
        this.profileCompletionTextView = profileCompletionTextView;
        this.profileNameTextView = profileNameTextView;
    }

    /**
     * Abstract so the subclass can couple storing the value with marking it dirty and asking for a
     * rebind.
     */
    public abstract void setPercentage(int percentage);

    public int getPercentage() {
        // Returns the last value set, or 0 if none, even before the progress bar has been updated.
        return mPercentage;
    }

    @NonNull
    public static BusinessMatchingProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessMatchingProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root, but the binding still wraps the
        // layout's own views.
        return ViewDataBinding.<BusinessMatchingProfileViewBinding>inflateInternal(inflater, R.layout.business_matching_profile_view, root, attachToRoot, component);
    }

    @NonNull
    public static BusinessMatchingProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessMatchingProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the result is detached and its layout_ attributes wait for a container.
        return ViewDataBinding.<BusinessMatchingProfileViewBinding>inflateInternal(inflater, R.layout.business_matching_profile_view, null, false, component);
    }

    public static BusinessMatchingProfileViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BusinessMatchingProfileViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated business_matching_profile_view.
        return (BusinessMatchingProfileViewBinding)bind(component, view, R.layout.business_matching_profile_view);
    }
}
