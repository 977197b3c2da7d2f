/*
 * Compound view that inflates its layout through data binding and sends a click on the upgrade
 * button to a web page through an ACTION_VIEW intent. Callers can set the remaining-quota text and
 * the image's selected state.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.ScanQuotaViewBinding;

public class ScanQuotaView extends ConstraintLayout {
    public boolean isOpen = false;
    /**
     * These are static, so every instance shares the context and binding of the most recently
     * inflated view, and the setters act on that binding.
     */
    static Context mContext;
    static ScanQuotaViewBinding scanQuotaBinding;

    /**
     * Inflates nothing; only the attribute constructor calls initView.
     */
    public ScanQuotaView(Context context) {
        super(context);
    }

    public ScanQuotaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        mContext = getContext();
        scanQuotaBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.scan_quota_view, this, true);

        scanQuotaBinding.quotaUpgradeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToWeb = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://app-vendor.example/lead-retrieval-license/"));
                mContext.startActivity(goToWeb);

            }
        });
        isOpen=false;
    }

    /**
     * Also marks the image view as selected, so its drawable state follows isOpen.
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
        scanQuotaBinding.imageView.setSelected(isOpen);
    }

    public void setLeftNumber(String text) {
        scanQuotaBinding.quotaLeftText.setText(text);
    }
}
