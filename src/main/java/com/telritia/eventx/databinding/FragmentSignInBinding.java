/*
 * Abstract binding for fragment_sign_in that exposes only the e-mail sign-in button, which the
 * constructor stores. The inflate overloads without a component use the default DataBindingUtil
 * component and inflate R.layout.fragment_sign_in through inflateInternal. The bind overloads
 * attach to a view tree that has already been inflated.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for fragment_sign_in: the sign-in choice with its e-mail button.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
    @NonNull
    public final Button btnEmailSignin;

    /**
     * The subclass passes the button already cast from its bindings array.
     */
    protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnEmailSignin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEmailSignin = btnEmailSignin;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need none of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the tree is added to root or only sized against it.
        return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag make this the detached form of the four-argument
        // overload.
        return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
    }

    public static FragmentSignInBinding bind(@NonNull View view) {
        // Falls back to the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires a view inflated from this layout.
     */
    @Deprecated
    public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_sign_in.
        return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
    }
}
