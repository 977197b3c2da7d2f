/*
 * Shows the user's QR code. It reads the "qrCodeString" and "name" extras, sets the window to full
 * brightness while open, renders the code into the image view, and shows the stored email and the
 * name. onDestroy frees the bitmap and hands brightness back to the system setting.
 */
package com.telritia.eventx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.telritia.eventx.databinding.ActivityShowQrCodeBinding;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.QrCodeHelper;
import com.google.zxing.WriterException;

@Deprecated
public class ContactListDrawerShowQrCodeActivity extends SABindingActivity<ActivityShowQrCodeBinding> {

    String qrCodeString, name;
    Bitmap qrCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_show_qr_code);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        qrCodeString = intent.getStringExtra("qrCodeString");
        name = intent.getStringExtra("name");

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 1.0F is full brightness and applies to this window only; onDestroy reverts it with
        // BRIGHTNESS_OVERRIDE_NONE.
        layoutParams.screenBrightness = 1.0F;
        getWindow().setAttributes(layoutParams);

        generateQrCode();
        mBinding.email.setText(PreferenceManager.getEmail(this));
        mBinding.name.setText(name);
    }

    private void generateQrCode() {
        // run() is called directly, so the Runnable executes on the calling thread and the image
        // is set before onCreate continues. A null or empty string leaves the view without an
        // image.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(qrCodeString)) {
                    try {
                        qrCode = QrCodeHelper.generateQrCodeImage(qrCodeString, ContactListDrawerShowQrCodeActivity.this);
                        mBinding.qrcode.setImageBitmap(qrCode);
                    } catch (WriterException e) {
                        Toast.makeText(mContext, R.string.unexpected_error, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        }).run();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // qrCode is null when the string was empty or encoding threw, so it is recycled only if it
        // was created.
        if (qrCode != null)
            qrCode.recycle();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
