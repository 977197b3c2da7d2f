/*
 * Badge screen showing a QR code for the code passed to newInstance, with the stored email address
 * below it. onCreateView renders the code into a bitmap through QrCodeHelper and places it on the
 * image view. An empty or null code leaves the image blank, and an encoding failure shows an error
 * toast. The bitmap is kept in qrCodeImg so that onDestroy can recycle it.
 */
package com.telritia.eventx.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.FragmentEventShowQrCodeBinding;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.QrCodeHelper;
import com.google.zxing.WriterException;

public class FragmentEventBadge extends Fragment {
    /**
     * Assigned by newInstance as a plain field, not stored in the fragment's arguments.
     */
    public String code;
    public String name;
    Bitmap qrCodeImg;

    String TAG= FragmentEventBadge.class.getSimpleName();
    FragmentEventShowQrCodeBinding mBinding;

    public static FragmentEventBadge newInstance(String code){
        FragmentEventBadge fragment=new FragmentEventBadge();
        fragment.code=code;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_show_qr_code, container, false);
        // Must follow the inflate above, because the bitmap is placed on mBinding.qrcode.
        generateQrCode();
        mBinding.email.setText(PreferenceManager.getEmail(getContext()));
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an empty code and an encoding failure, where no bitmap was
        // created.
        if (qrCodeImg != null) {
            qrCodeImg.recycle();
        }
    }

    private void generateQrCode() {
        // run() executes synchronously on the calling (UI) thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(code)) {
                    try {
                        qrCodeImg = QrCodeHelper.generateQrCodeImage(code, getActivity());
                        mBinding.qrcode.setImageBitmap(qrCodeImg);
                    } catch (WriterException e) {
                        Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        }).run();
    }
}
