package com.telritia.eventx;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityNamecardPreviewBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;

/**
 * Enlarged card image: "fileUri" (a file or web URI; none shows the default card) turned by
 * "rotation" degrees.
 */
@EActivity
public class NamecardPreviewActivity extends AppCompatActivity {
    @Extra("fileUri")
    String fileUri;
    @Extra("rotation")
    int rotation;

    ActivityNamecardPreviewBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_namecard_preview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBinding.namecardImg.setRotation(rotation);
        if (fileUri != null) {
            ImageLoader.getInstance().displayImage(fileUri, mBinding.namecardImg);
        } else {
            mBinding.namecardImg.setImageResource(R.drawable.img_namecrd_default);
        }
    }

    /**
     * The action-bar Up button.
     */
    @OptionsItem(android.R.id.home)
    void close() {
        onBackPressed();
    }
}
