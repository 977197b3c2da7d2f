package com.telritia.eventx;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Full-size view of a contact's card. "fileUri" is the front, "backNamecardUri" the back (optional)
 * and "isBackNamecard" the side shown first. Retake opens SingleCameraActivity for the side shown;
 * its result (BizcardInfo, fileUri, backNamecardUri) is handed back unchanged as this screen's
 * result.
 */
public class NamecardImageActivity extends AppCompatActivity {
    static final int REQUEST_RETAKE = 1;

    ImageView namecardImage;
    String frontUri;
    String backUri;
    boolean showingBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namecard_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        frontUri = getIntent().getStringExtra("fileUri");
        backUri = getIntent().getStringExtra("backNamecardUri");
        showingBack = backUri != null && getIntent().getBooleanExtra("isBackNamecard", false);

        namecardImage = findViewById(R.id.namecard_image);
        Button flip = findViewById(R.id.btn_flip_namecard);
        flip.setVisibility(backUri != null ? View.VISIBLE : View.GONE);
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingBack = !showingBack;
                showImage();
            }
        });
        findViewById(R.id.btn_retake_namecard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NamecardImageActivity.this, SingleCameraActivity.class);
                intent.putExtra("isBackNamecard", showingBack);
                startActivityForResult(intent, REQUEST_RETAKE);
            }
        });
        showImage();
    }

    void showImage() {
        ImageLoader.getInstance().displayImage(showingBack ? backUri : frontUri, namecardImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RETAKE && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
