/*
 * Gives callers typed, non-null handles on the title, the e-mail and code wrappers, and their edit
 * fields in fragment_ticket_code_email_input. The inflate overloads build the view tree and the
 * bind overloads wrap a tree that already exists. In both cases the subclass the library builds
 * for this layout id fills the final fields through the protected constructor, so they can be read
 * as soon as a factory call returns.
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
 * Binding for fragment_ticket_code_email_input: e-mail and ticket code fields under a title.
 */
public abstract class FragmentTicketCodeEmailInputBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout codeInput;

    @NonNull
    public final TextInputLayout emailInput;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextView title;

    /**
     * Subclasses pass views they have already located. The local field count goes straight to
     * ViewDataBinding, which sizes its table of observed fields by it;
     * FragmentTicketCodeEmailInputBindingImpl passes 0.
     */
    protected FragmentTicketCodeEmailInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout codeInput
        , TextInputLayout emailInput
        , TextInputEditText etCode
        , TextInputEditText etEmail
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.emailInput = emailInput;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.title = title;
    }

    /**
     * Uses the process-wide default DataBindingComponent, which is null unless
     * DataBindingUtil.setDefaultComponent was called. With attachToRoot false, root only supplies
     * layout parameters, and the caller must add the returned root view itself.
     */
    @NonNull
    public static FragmentTicketCodeEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object but is cast to a DataBindingComponent inside ViewDataBinding,
     * so only such a component or null is accepted.
     */
    @NonNull
    @Deprecated
    public static FragmentTicketCodeEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketCodeEmailInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_code_email_input, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent, so layout parameters declared on the layout's root are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentTicketCodeEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketCodeEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketCodeEmailInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_code_email_input, null, false, component);
    }

    /**
     * If the view already carries a binding, that same instance comes back instead of a new one.
     */
    public static FragmentTicketCodeEmailInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTicketCodeEmailInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_ticket_code_email_input.
        return (FragmentTicketCodeEmailInputBinding)bind(component, view, R.layout.fragment_ticket_code_email_input);
    }
}
