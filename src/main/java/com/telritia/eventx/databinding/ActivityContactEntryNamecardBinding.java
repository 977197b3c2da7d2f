/*
 * Holds typed references to the views of the name card entry layout and one bindable flag,
 * mNamecardPrompt, which the concrete binding turns into the visibility of the attach prompt
 * overlay. The static inflate and bind methods give ViewDataBinding the layout id, and it returns
 * the binding for that layout with all view fields set. The flag changes only through the abstract
 * setter.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public abstract class ActivityContactEntryNamecardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgCapturePictureIcon;

    @NonNull
    public final ImageView imgNamecard;

    @NonNull
    public final LinearLayout overlayAttachNamecardPrompt;

    @NonNull
    public final ImageButton rotateNamecardBtn;

    @NonNull
    public final RelativeLayout viewNamecardContainer;

    /**
     * Defaults to false, which the concrete binding maps to View.GONE for the overlay at its first
     * rebind.
     */
    @Bindable
    protected boolean mNamecardPrompt;

    /**
     * Only subclasses call this; the five views must arrive in this parameter order.
     */
    protected ActivityContactEntryNamecardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgCapturePictureIcon, ImageView imgNamecard, LinearLayout overlayAttachNamecardPrompt,
            ImageButton rotateNamecardBtn, RelativeLayout viewNamecardContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCapturePictureIcon = imgCapturePictureIcon;
        this.imgNamecard = imgNamecard;
        this.overlayAttachNamecardPrompt = overlayAttachNamecardPrompt;
        this.rotateNamecardBtn = rotateNamecardBtn;
        this.viewNamecardContainer = viewNamecardContainer;
    }

    /**
     * Implementations store the flag and schedule a rebind; the overlay does not change until that
     * rebind runs.
     */
    public abstract void setNamecardPrompt(boolean NamecardPrompt);

    public boolean getNamecardPrompt() {
        return mNamecardPrompt;
    }

    @NonNull
    public static ActivityContactEntryNamecardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityContactEntryNamecardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_contact_entry_namecard into root, attaching it only
        // when attachToRoot is true.
        return (ActivityContactEntryNamecardBinding)ViewDataBinding.<ActivityContactEntryNamecardBinding>inflateInternal(inflater, R.layout.activity_contact_entry_namecard, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityContactEntryNamecardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityContactEntryNamecardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must place the returned root view itself.
        return (ActivityContactEntryNamecardBinding)ViewDataBinding.<ActivityContactEntryNamecardBinding>inflateInternal(inflater, R.layout.activity_contact_entry_namecard, null, false, component);
    }

    public static ActivityContactEntryNamecardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityContactEntryNamecardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from activity_contact_entry_namecard.
        return (ActivityContactEntryNamecardBinding)ViewDataBinding.<ActivityContactEntryNamecardBinding>bind(component, view, R.layout.activity_contact_entry_namecard);
    }
}
