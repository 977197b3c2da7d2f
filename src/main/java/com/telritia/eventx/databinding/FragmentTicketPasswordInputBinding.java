/*
 * Exposes the welcome, title and e-mail text views, the password wrapper and its edit field, and
 * the forget_pwd text view of fragment_ticket_password_input as final, non-null fields. Instances
 * come from inflate, which creates the tree, or bind, which wraps an existing root. Both pass this
 * layout's id to ViewDataBinding, and the subclass built for that id fills the fields through the
 * protected constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telritia.eventx.R;

/**
 * Binding for fragment_ticket_password_input: welcome, title, e-mail, password field and the
 * forgot link.
 */
public abstract class FragmentTicketPasswordInputBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextView forgetPwd;

    @NonNull
    public final TextView pwdEmail;

    @NonNull
    public final TextView pwdTitle;

    @NonNull
    public final TextView pwdWelcome;

    @NonNull
    public final TextInputLayout wrapperPassword;

    /**
     * Six views are passed in field-name order and stored once; _localFieldCount is forwarded so
     * ViewDataBinding can size its observer array.
     */
    protected FragmentTicketPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText etPassword
        , TextView forgetPwd
        , TextView pwdEmail
        , TextView pwdTitle
        , TextView pwdWelcome
        , TextInputLayout wrapperPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.forgetPwd = forgetPwd;
        this.pwdEmail = pwdEmail;
        this.pwdTitle = pwdTitle;
        this.pwdWelcome = pwdWelcome;
        this.wrapperPassword = wrapperPassword;
    }

    /**
     * Takes the default DataBindingComponent, null unless DataBindingUtil.setDefaultComponent was
     * called. With attachToRoot false, root lends only layout parameters and the returned root
     * stays detached.
     */
    @NonNull
    public static FragmentTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding casts the Object component to DataBindingComponent, so only that type or
     * null can be passed.
     */
    @NonNull
    @Deprecated
    public static FragmentTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketPasswordInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_password_input, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the caller must add the returned root, and parent layout parameters
     * are not applied.
     */
    @NonNull
    public static FragmentTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketPasswordInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_password_input, null, false, component);
    }

    /**
     * Returns the binding already stored on the view when there is one, otherwise builds one for
     * this layout id.
     */
    public static FragmentTicketPasswordInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same lookup as the one-argument bind but with an explicit component, which must be a
     * DataBindingComponent or null.
     */
    @Deprecated
    public static FragmentTicketPasswordInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_ticket_password_input.
        return (FragmentTicketPasswordInputBinding)bind(component, view, R.layout.fragment_ticket_password_input);
    }
}
