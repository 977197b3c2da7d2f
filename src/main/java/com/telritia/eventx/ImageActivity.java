/*
 * Shows a single image under an action bar with an up arrow and no title; the launching intent
 * must carry the image location as a string extra named fileUri, which is parsed into a Uri and
 * set on the image view.
 */
package com.telritia.eventx;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityImageBinding;

public class ImageActivity extends AppCompatActivity {

    ActivityImageBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Uri imageUri = Uri.parse(getIntent().getStringExtra("fileUri"));
        mBinding.photoHandlerImg.setImageURI(imageUri);
    }
}
