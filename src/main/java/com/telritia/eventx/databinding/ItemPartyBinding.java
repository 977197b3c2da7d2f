/*
 * Declares the typed binding for an event card: the card, logo and name views, two bindable
 * strings, and the factories that inflate item_party or wrap an existing root. Each string is held
 * in a protected field that its getter returns directly. Each setter is abstract so the subclass
 * can mark only that string dirty and rebind. Overloads without a component use DataBindingUtil's
 * default component and delegate to the component-taking forms.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for item_party: an event card with logo, name and start time.
 */
public abstract class ItemPartyBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardName;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imgLogo;

    /**
     * The subclass binds this to the cardName text; change it only through setName.
     */
    @Bindable
    protected String mName;

    /**
     * The subclass binds this to a text view that is not exposed as a field here; change it only
     * through setStartAt.
     */
    @Bindable
    protected String mStartAt;

    protected ItemPartyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cardName
        , CardView cardView
        , ImageView imgLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardName = cardName;
        this.cardView = cardView;
        this.imgLogo = imgLogo;
    }

    /**
     * Setting one string does not refresh the other view, because each has its own dirty bit.
     */
    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return mName;
    }

    public abstract void setStartAt(@Nullable String startAt);

    @Nullable
    public String getStartAt() {
        return mStartAt;
    }

    @NonNull
    public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPartyBinding>inflateInternal(inflater, R.layout.item_party, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no container to supply layout parameters.
     */
    @NonNull
    public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPartyBinding>inflateInternal(inflater, R.layout.item_party, null, false, component);
    }

    public static ItemPartyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPartyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_party.
        return (ItemPartyBinding)bind(component, view, R.layout.item_party);
    }
}
