/*
 * Declares the contact row's two included sub-bindings, for the name-card image and the follow-up
 * button, and its bindable contact, plus static factories for item_contact. The constructor stores
 * each include and registers it as a contained binding of this one right away, so the row and its
 * includes are linked before any rebind. setContact is left to the subclass, while getContact
 * returns the last stored value.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;

/**
 * Binding for item_contact: the name-card thumbnail and follow-up button (included) around the
 * contact's name and company.
 */
public abstract class ItemContactBinding extends ViewDataBinding {
    /**
     * Binding of the included follow-up button layout; its bindings are run from the row's
     * executeBindings.
     */
    @NonNull
    public final ItemContactFollowUpBtnBinding followUpBtnLayout;

    @NonNull
    public final ItemContactNamecardImgBinding namecardImgLayout;

    /**
     * Set only through setContact; null is accepted and leaves the name and company texts null.
     */
    @Bindable
    protected Contact mContact;

    protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemContactFollowUpBtnBinding followUpBtnLayout
        , ItemContactNamecardImgBinding namecardImgLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followUpBtnLayout = followUpBtnLayout;
        // setContainedBinding records this binding as the include's container, tying the include's
        // rebind requests to this row.
        setContainedBinding(this.followUpBtnLayout);
        this.namecardImgLayout = namecardImgLayout;
        setContainedBinding(this.namecardImgLayout);
    }

    public abstract void setContact(@Nullable Contact contact);

    @Nullable
    public Contact getContact() {
        return mContact;
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_contact, which brings its two included layouts with it, into root only
        // when attachToRoot is set.
        return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, component);
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, null, false, component);
    }

    public static ItemContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemContactBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_contact.
        return (ItemContactBinding)bind(component, view, R.layout.item_contact);
    }
}
