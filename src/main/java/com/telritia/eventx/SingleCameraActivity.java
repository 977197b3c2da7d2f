/*
 * Variant of CamerasActivity whose view pager holds a single retake scanner tab, with barcode
 * scene mode turned off and the event button hidden.
 */
package com.telritia.eventx;

import android.os.Bundle;
import android.view.View;

import com.telritia.eventx.adapter.lib.ViewPagerFragmentAdapter;
import com.telritia.eventx.fragment.NamecardSingleScannerFragment;

import java.util.ArrayList;

public class SingleCameraActivity extends CamerasActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUpViewPager() {

        // Defaults to false when the launching intent has no isBackNamecard extra. The value is
        // passed to the retake fragment.
        boolean is_backside = getIntent().getBooleanExtra("isBackNamecard", false);

        mItems = new ArrayList<>();
        mBinding.camera.getCameraSettings().setBarcodeSceneModeEnabled(false);
        mItems.add(new ViewPagerFragmentAdapter.AdapterItem(getString(R.string.camera_tab_single), NamecardSingleScannerFragment.newRetakeInstance(is_backside, mBinding)));
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mItems);
        mBinding.viewpager.setAdapter(adapter);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        mBinding.eventButton.setVisibility(View.GONE);
        // With only one item, the pager's current index is 0, so the scanner fragment just added
        // is the one passed along with camera type 2.
        setCameraType(2, mItems.get(mBinding.viewpager.getCurrentItem()).getFragment());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
