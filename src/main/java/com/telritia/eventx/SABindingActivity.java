/*
 * Base for data-binding screens: setLayout inflates a layout through DataBindingUtil and keeps the
 * binding in mBinding, which stays null until setLayout is called.
 */
package com.telritia.eventx;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class SABindingActivity<TBinding extends ViewDataBinding> extends SAActivity {
    TBinding mBinding;
    public String TAG;
    Context mContext;

    public SABindingActivity() {
        super();
        // TAG takes the runtime class's simple name, so an instance of X_ gets the tag X_.
        this.TAG = getClass().getSimpleName();
        this.mContext = this;
    }

    public void setLayout(int resId) {
        this.mBinding = DataBindingUtil.setContentView(this, resId);
    }
}
