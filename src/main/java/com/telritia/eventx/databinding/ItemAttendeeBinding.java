/*
 * Declares the attendee row's view references and its two bindable values, an attendee object and
 * a display-name string, and offers static factories for item_attendee. Subclasses implement the
 * setters, which store the value and trigger a rebind; the getters return whatever was last set.
 * Each overload without a component argument passes DataBindingUtil's default component, and the
 * two-argument inflate creates the row detached, with no parent and attachToRoot false.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.PartyAttendee;

/**
 * Binding for item_attendee: the display name and the attendee's company, with avatar and chat
 * button.
 */
public abstract class ItemAttendeeBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnChat;

    @NonNull
    public final ImageView imgProfile;

    @Bindable
    protected PartyAttendee mAttendee;

    @Bindable
    protected String mDisplayName;

    protected ItemAttendeeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnChat
        , ImageView imgProfile
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChat = btnChat;
        this.imgProfile = imgProfile;
    }

    /**
     * Implementations store the value in mAttendee and schedule a rebind so the company text
     * follows the new attendee; null is accepted.
     */
    public abstract void setAttendee(@Nullable PartyAttendee attendee);

    @Nullable
    public PartyAttendee getAttendee() {
        return mAttendee;
    }

    public abstract void setDisplayName(@Nullable String displayName);

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

    @NonNull
    public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_attendee into root, attaching it only when attachToRoot is
        // true, and returns the binding for that layout.
        return ViewDataBinding.<ItemAttendeeBinding>inflateInternal(inflater, R.layout.item_attendee, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAttendeeBinding>inflateInternal(inflater, R.layout.item_attendee, null, false, component);
    }

    /**
     * Wraps a row view that was already inflated, using the default binding component.
     */
    public static ItemAttendeeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttendeeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_attendee.
        return (ItemAttendeeBinding)bind(component, view, R.layout.item_attendee);
    }
}
