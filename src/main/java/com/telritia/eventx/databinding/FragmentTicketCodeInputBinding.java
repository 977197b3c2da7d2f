/*
 * Gives typed, non-null access to the title, the TextInputLayout wrapper and its edit field in
 * fragment_ticket_code_input. Instances come only from the static inflate and bind calls, which
 * hand the layout id to ViewDataBinding; the subclass built for that id fills the three final
 * fields through the protected constructor.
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
 * Binding for fragment_ticket_code_input: a ticket code field under a title.
 */
public abstract class FragmentTicketCodeInputBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextInputLayout wrapperInput;

    /**
     * Receives the views a subclass found in the inflated tree; the local field count is handed to
     * ViewDataBinding, which uses it to size its observer table.
     */
    protected FragmentTicketCodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText etCode
        , TextView title
        , TextInputLayout wrapperInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.title = title;
        this.wrapperInput = wrapperInput;
    }

    /**
     * Falls back to the default DataBindingComponent, which stays null unless one was registered
     * with DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static FragmentTicketCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept only for callers that supply their own component; it must be a DataBindingComponent or
     * null, because ViewDataBinding casts it.
     */
    @NonNull
    @Deprecated
    public static FragmentTicketCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketCodeInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_code_input, root, attachToRoot, component);
    }

    /**
     * With no parent, the returned root is detached, and layout parameters on the layout's root
     * are not resolved against a container.
     */
    @NonNull
    public static FragmentTicketCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketCodeInputBinding>inflateInternal(inflater, R.layout.fragment_ticket_code_input, null, false, component);
    }

    /**
     * Wraps a view inflated elsewhere; a view that already holds a binding returns that instance
     * rather than a second one.
     */
    public static FragmentTicketCodeInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTicketCodeInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_ticket_code_input.
        return (FragmentTicketCodeInputBinding)bind(component, view, R.layout.fragment_ticket_code_input);
    }
}
