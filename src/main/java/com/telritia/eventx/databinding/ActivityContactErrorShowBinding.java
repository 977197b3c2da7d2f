/*
 * Holds typed references to the views of the contact error layout and one bindable value,
 * mErrorType, of type ContactDetailError. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, which returns the binding for that layout with all five view fields set. The
 * error type changes only through the abstract setter, which a subclass implements.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.ContactDetailError;

public abstract class ActivityContactErrorShowBinding extends ViewDataBinding {

    @NonNull
    public final TextView deleteContact;

    @NonNull
    public final TextView errorDesc;

    @NonNull
    public final ImageView errorImg;

    @NonNull
    public final TextView errorTitle;

    @NonNull
    public final Button manageContactDetails;

    /**
     * May be null; it stays null until setErrorType is called.
     */
    @Bindable
    protected ContactDetailError mErrorType;

    /**
     * Only subclasses call this; the views must arrive in the order of the parameters.
     */
    protected ActivityContactErrorShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView deleteContact, TextView errorDesc, ImageView errorImg, TextView errorTitle,
            Button manageContactDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteContact = deleteContact;
        this.errorDesc = errorDesc;
        this.errorImg = errorImg;
        this.errorTitle = errorTitle;
        this.manageContactDetails = manageContactDetails;
    }

    /**
     * The concrete binding decides how the error type reaches the views; this type only declares
     * the setter.
     */
    public abstract void setErrorType(@Nullable ContactDetailError ErrorType);

    @Nullable
    public ContactDetailError getErrorType() {
        return mErrorType;
    }

    @NonNull
    public static ActivityContactErrorShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityContactErrorShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_contact_error_show into root, attaching it only when
        // attachToRoot is true.
        return (ActivityContactErrorShowBinding)ViewDataBinding.<ActivityContactErrorShowBinding>inflateInternal(inflater, R.layout.activity_contact_error_show, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityContactErrorShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityContactErrorShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (ActivityContactErrorShowBinding)ViewDataBinding.<ActivityContactErrorShowBinding>inflateInternal(inflater, R.layout.activity_contact_error_show, null, false, component);
    }

    public static ActivityContactErrorShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityContactErrorShowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_contact_error_show, since the binding is chosen by that
        // layout id.
        return (ActivityContactErrorShowBinding)ViewDataBinding.<ActivityContactErrorShowBinding>bind(component, view, R.layout.activity_contact_error_show);
    }
}
