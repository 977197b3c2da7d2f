// Stand-in for com.hbb20.CountryCodePicker (com.hbb20:ccp), which is not served here. The app only
// holds it as a view in a layout, so it is an empty container view.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CountryCodePicker extends RelativeLayout {

    public CountryCodePicker(Context context) {
        super(context);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
