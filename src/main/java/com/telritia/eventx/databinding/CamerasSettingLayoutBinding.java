/*
 * Gives typed access to seven views of cameras_setting_layout: the flash row and its status text,
 * the gallery and language buttons, the importance row and its switch, and the qrHideFeatures
 * container. The layout binds no variables, so these fields are the whole surface, and nothing in
 * this class reads or writes them. Instances come from the inflate overloads, which create the
 * layout, or the bind overloads, which wrap a root that is already inflated; the shorter overloads
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Binding for cameras_setting_layout, the camera settings popup (flash, gallery, language,
 * importance).
 */
public abstract class CamerasSettingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnFlash;

    @NonNull
    public final TextView btnGallery;

    @NonNull
    public final TextView btnLanguage;

    @NonNull
    public final LinearLayout cameraImportance;

    @NonNull
    public final TextView flashStatus;

    /**
     * A SwitchCompat, so its state is read and set like any CompoundButton, with isChecked and
     * setChecked.
     */
    @NonNull
    public final SwitchCompat importanceSwitch;

    @NonNull
    public final LinearLayout qrHideFeatures;

    /**
     * The seven views arrive in field-name order; the subclass maps each one from its layout slot,
     * so a new view needs a parameter here and a matching cast there.
     */
    protected CamerasSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnFlash
        , TextView btnGallery
        , TextView btnLanguage
        , LinearLayout cameraImportance
        , TextView flashStatus
        , SwitchCompat importanceSwitch
        , LinearLayout qrHideFeatures
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFlash = btnFlash;
        this.btnGallery = btnGallery;
        this.btnLanguage = btnLanguage;
        this.cameraImportance = cameraImportance;
        this.flashStatus = flashStatus;
        this.importanceSwitch = importanceSwitch;
        this.qrHideFeatures = qrHideFeatures;
    }

    @NonNull
    public static CamerasSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root, while the binding still wraps the
        // layout's own views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CamerasSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CamerasSettingLayoutBinding>inflateInternal(inflater, R.layout.cameras_setting_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CamerasSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CamerasSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the result is detached, and its layout_ attributes are not applied
        // until it is added to a container.
        return ViewDataBinding.<CamerasSettingLayoutBinding>inflateInternal(inflater, R.layout.cameras_setting_layout, null, false, component);
    }

    public static CamerasSettingLayoutBinding bind(@NonNull View view) {
        // Same as the two-argument bind, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CamerasSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated cameras_setting_layout.
        return (CamerasSettingLayoutBinding)bind(component, view, R.layout.cameras_setting_layout);
    }
}
