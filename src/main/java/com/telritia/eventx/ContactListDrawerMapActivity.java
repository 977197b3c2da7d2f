/*
 * Shows an image in a zoomable view. onCreate inflates activity_image, hides the layout's toolbar
 * while enabling the action bar's up button, sets the zoom levels and reads an "eventCode" extra.
 * Pressing up acts like back.
 */
package com.telritia.eventx;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.telritia.eventx.databinding.ActivityImageBinding;
import com.telritia.eventx.model.api.Party;

@Deprecated
public class ContactListDrawerMapActivity extends SABindingActivity<ActivityImageBinding> {

    String eventCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBinding.toolbar.setVisibility(View.GONE);

        // Zoom stops at 4x, with 2x as the middle level.
        mBinding.photoHandlerImg.setMaximumScale(4.0F);
        mBinding.photoHandlerImg.setMediumScale(2.0F);

        // The extra may be missing, so the null check guards the string tests below.
        eventCode = getIntent().getStringExtra("eventCode");
        if (eventCode != null) {
            if (eventCode.startsWith(Party.FB_EVENT_PREFIX) && eventCode.contains("shenzhen") || !eventCode.startsWith(Party.FB_EVENT_PREFIX)) {
            } else if (eventCode.startsWith(Party.FB_EVENT_PREFIX) && eventCode.contains("shanghai")) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes back to whichever screen launched this one rather than to a fixed
                // parent.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
