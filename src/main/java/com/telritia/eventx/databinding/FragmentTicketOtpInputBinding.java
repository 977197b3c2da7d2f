/*
 * Holds typed, non-null references to the password field and its wrapper, plus the pwd_email,
 * resend_otp and other_email text views of fragment_ticket_otp_input. The static inflate and bind
 * calls pass this layout's id to ViewDataBinding. The subclass built for that id then supplies the
 * views to the protected constructor, and the fields never change afterwards.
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
 * Binding for fragment_ticket_otp_input: the one-time password field with resend and other-e-mail
 * links.
 */
public abstract class FragmentTicketOtpInputBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextView otherEmail;

    @NonNull
    public final TextView pwdEmail;

    @NonNull
    public final TextView resendOtp;

    @NonNull
    public final TextInputLayout wrapperPassword;

    /**
     * Parameters arrive in field-name order, not layout order; each is stored once, and the field
     * count goes to ViewDataBinding to size its observer table.
     */
    protected FragmentTicketOtpInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText etPassword
        , TextView otherEmail
        , TextView pwdEmail
        , TextView resendOtp
        , TextInputLayout wrapperPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.otherEmail = otherEmail;
        this.pwdEmail = pwdEmail;
        this.resendOtp = resendOtp;
        this.wrapperPassword = wrapperPassword;
    }

    /**
     * Resolves the default DataBindingComponent, which is null unless
     * DataBindingUtil.setDefaultComponent was called, then delegates to the four-argument form.
     */
    @NonNull
    public static FragmentTicketOtpInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component parameter is Object but must be a DataBindingComponent or null, because
     * ViewDataBinding casts it before inflating.
     */
    @NonNull
    @Deprecated
    public static FragmentTicketOtpInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketOtpInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_otp_input, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent: the returned root is unattached and its layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentTicketOtpInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketOtpInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketOtpInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_otp_input, null, false, component);
    }

    /**
     * Reuses the binding already attached to the view, if any, instead of creating another.
     */
    public static FragmentTicketOtpInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTicketOtpInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_ticket_otp_input.
        return (FragmentTicketOtpInputBinding)bind(component, view, R.layout.fragment_ticket_otp_input);
    }
}
