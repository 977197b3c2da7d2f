/*
 * Holds typed references to the three views of the email-input layout and offers static helpers
 * that inflate that layout or attach to an already inflated view. A concrete subclass resolves the
 * views and passes them through the protected constructor, which is the only place the final
 * fields are set.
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

import com.telritia.eventx.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEmailInputBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextView title;

    @Deprecated
    @NonNull
    public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The deprecated overloads take an explicit binding component; the others pass
        // DataBindingUtil.getDefaultComponent() into them.
        return ViewDataBinding.<FragmentEmailInputBinding>inflateInternal(inflater, R.layout.fragment_email_input, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentEmailInputBinding>inflateInternal(inflater, R.layout.fragment_email_input, null, false, dataBindingComponent);
    }
    @Deprecated
    public static FragmentEmailInputBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // Attaches to an existing view; the cast holds only when that view was inflated from
        // fragment_email_input.
        return (FragmentEmailInputBinding)bind(dataBindingComponent, view, R.layout.fragment_email_input);
    }
    @NonNull
    public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEmailInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final TextInputLayout wrapperEmail;
    protected FragmentEmailInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText etEmail
        , TextView title
        , TextInputLayout wrapperEmail
    ) {
        // The base class records the root and local field count first; the final view fields are
        // then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.etEmail = etEmail;
        this.title = title;
        this.wrapperEmail = wrapperEmail;
    }
}
