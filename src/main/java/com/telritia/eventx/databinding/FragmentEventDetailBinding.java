/*
 * Holds typed references to the thirteen views of the event-detail layout, including a banner
 * area, branding images, a menu list and three business-matching views. Static helpers inflate
 * that layout or attach to an already inflated view. A subclass supplies the resolved views
 * through the protected constructor, the only place these final fields are set.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.R;
import com.telritia.eventx.view.BusinessMatchingEditView;
import com.telritia.eventx.view.BusinessMatchingProfileView;
import com.telritia.eventx.view.BusinessMatchingProgressView;

public abstract class FragmentEventDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final FrameLayout bannerLayout;

    @NonNull
    public final TextView bannerTitle;

    /**
     * The three business-matching fields use project view classes, so a subclass must resolve them
     * to exactly these types.
     */
    @NonNull
    public final BusinessMatchingEditView bmEditView;

    @NonNull
    public final LinearLayout bmLinearLayout;

    @NonNull
    public final BusinessMatchingProfileView bmProfileView;

    @NonNull
    public final BusinessMatchingProgressView bmProgressView;

    @NonNull
    public final ImageView brandingImg;

    @NonNull
    public final RelativeLayout brandingLayout;

    @NonNull
    public final ImageView imageTelritiaLogo;

    @NonNull
    public final RecyclerView menuRecyclerview;

    @NonNull
    public final TextView menuTitle;

    @NonNull
    public final TextView powered;

    @Deprecated
    @NonNull
    public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // Inflates fragment_event_detail under the given parent with the explicit component. The
        // parent is attached to only when attachToRoot is true.
        return ViewDataBinding.<FragmentEventDetailBinding>inflateInternal(inflater, R.layout.fragment_event_detail, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload using DataBindingUtil.getDefaultComponent(), so
        // callers do not have to supply a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates without a parent, so layout parameters from a container are not applied and the
        // caller adds the root view itself.
        return ViewDataBinding.<FragmentEventDetailBinding>inflateInternal(inflater, R.layout.fragment_event_detail, null, false, dataBindingComponent);
    }
    @Deprecated
    public static FragmentEventDetailBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The cast assumes the given view was inflated from fragment_event_detail.
        return (FragmentEventDetailBinding)bind(dataBindingComponent, view, R.layout.fragment_event_detail);
    }
    @NonNull
    public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, and like its overload it creates an unattached root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEventDetailBinding bind(@NonNull View view) {
        // Attaches to an existing view, such as one a fragment has already inflated, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    protected FragmentEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage
        , FrameLayout bannerLayout
        , TextView bannerTitle
        , BusinessMatchingEditView bmEditView
        , LinearLayout bmLinearLayout
        , BusinessMatchingProfileView bmProfileView
        , BusinessMatchingProgressView bmProgressView
        , ImageView brandingImg
        , RelativeLayout brandingLayout
        , ImageView imageTelritiaLogo
        , RecyclerView menuRecyclerview
        , TextView menuTitle
        , TextView powered
    ) {
        // The base class records the root and local field count before the thirteen views are
        // stored, in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerLayout = bannerLayout;
        this.bannerTitle = bannerTitle;
        this.bmEditView = bmEditView;
        this.bmLinearLayout = bmLinearLayout;
        this.bmProfileView = bmProfileView;
        this.bmProgressView = bmProgressView;
        this.brandingImg = brandingImg;
        this.brandingLayout = brandingLayout;
        this.imageTelritiaLogo = imageTelritiaLogo;
        this.menuRecyclerview = menuRecyclerview;
        this.menuTitle = menuTitle;
        this.powered = powered;
    }
}
