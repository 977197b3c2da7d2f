package com.telritia.eventx.adapter.lib;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapters called from the generated bindings.
 */
public class DataBindingAdatpers {

    /**
     * Shows a drawable given by resource id. 0 clears the image.
     */
    @BindingAdapter("android:src")
    public static void setImageResource(ImageView imageView, @DrawableRes int resource) {
        imageView.setImageResource(resource);
    }
}
