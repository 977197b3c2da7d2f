/*
 * Holds typed references to the views of the email-and-password sign-in layout: logo, email and
 * password inputs with their wrappers, a sign-in button and two text views. Static helpers inflate
 * that layout or attach to an existing view, and a concrete subclass passes the resolved views
 * into the protected constructor, which sets all eight final fields once.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEmailPasswordInputBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSignIn;

    /**
     * Declared with the fully qualified TextInputLayout name, but it is the same type as
     * wrapperPassword.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailInput;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextView forgetPwd;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView switchType;

    @Deprecated
    @NonNull
    public static FragmentEmailPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // Inflates under the given parent, which is attached only when attachToRoot is true, using
        // the component passed in.
        return ViewDataBinding.<FragmentEmailPasswordInputBinding>inflateInternal(inflater, R.layout.fragment_email_password_input, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static FragmentEmailPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the component and otherwise behaves like
        // the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEmailPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // No parent is given, so the caller must place the returned root view in a hierarchy.
        return ViewDataBinding.<FragmentEmailPasswordInputBinding>inflateInternal(inflater, R.layout.fragment_email_password_input, null, false, dataBindingComponent);
    }
    @Deprecated
    public static FragmentEmailPasswordInputBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The cast requires that the view came from fragment_email_password_input.
        return (FragmentEmailPasswordInputBinding)bind(dataBindingComponent, view, R.layout.fragment_email_password_input);
    }
    @NonNull
    public static FragmentEmailPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEmailPasswordInputBinding bind(@NonNull View view) {
        // Attaches to an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final TextInputLayout wrapperPassword;
    protected FragmentEmailPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSignIn
        , TextInputLayout emailInput
        , TextInputEditText etEmail
        , TextInputEditText etPassword
        , TextView forgetPwd
        , ImageView logo
        , TextView switchType
        , TextInputLayout wrapperPassword
    ) {
        // The constructor parameters follow the same order as the fields, so a subclass must pass
        // views in this order.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignIn = btnSignIn;
        this.emailInput = emailInput;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.forgetPwd = forgetPwd;
        this.logo = logo;
        this.switchType = switchType;
        this.wrapperPassword = wrapperPassword;
    }
}
