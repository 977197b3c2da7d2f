/*
 * Declares the typed binding for a notification row: three view fields, one bindable Notification
 * value, and the static factories that inflate item_notification or wrap an existing root. The
 * value lives in the protected field mNotification. getNotification reads it directly, while
 * writes go through the abstract setNotification so the concrete subclass can mark the row dirty
 * and schedule a rebind. Overloads without a component fill in DataBindingUtil's default component
 * and delegate.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Notification;

/**
 * Binding for item_notification: logo, event name, the notification's title and content, and the
 * time.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
    @NonNull
    public final TextView datetime;

    @NonNull
    public final ImageView eventLogo;

    @NonNull
    public final TextView partyName;

    /**
     * Written only by the subclass's setter. Assigning it directly would skip the dirty flag, so
     * the views would not refresh.
     */
    @Bindable
    protected Notification mNotification;

    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView datetime
        , ImageView eventLogo
        , TextView partyName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datetime = datetime;
        this.eventLogo = eventLogo;
        this.partyName = partyName;
    }

    /**
     * Null is accepted; the row's title and content text views are then bound to null.
     */
    public abstract void setNotification(@Nullable Notification notification);

    /**
     * Returns the last value set, or null before any set.
     */
    @Nullable
    public Notification getNotification() {
        return mNotification;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters; with true the row is
     * added to it at once.
     */
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
    }

    public static ItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_notification.
        return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
    }
}
