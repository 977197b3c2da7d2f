/*
 * Hosts the scanning camera: once camera and storage permission are granted, it clears draft
 * contacts, fades out the splash, binds the layout, builds swipeable pages for batch, single and
 * QR scanning, and wires the controls. Each page change goes through setCameraType, which either
 * starts QR decoding with capture disabled or points the capture button at the current name card
 * fragment and stops decoding, then rebuilds the settings popup for that mode. The static mBoothId
 * is shared with the fragments and pushed into them again whenever the event picker changes.
 * mBinding and mItems exist only after the permission callback has run, and later lifecycle and
 * click code depends on that order.
 */
package com.telritia.eventx;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.telritia.eventx.adapter.lib.ViewPagerFragmentAdapter;
import com.telritia.eventx.databinding.ActivityCamerasBinding;
import com.telritia.eventx.databinding.CamerasSettingLayoutBinding;
import com.telritia.eventx.fragment.NamecardBatchScannerFragment;
import com.telritia.eventx.fragment.NamecardScannerFragment;
import com.telritia.eventx.fragment.NamecardSingleScannerFragment;
import com.telritia.eventx.fragment.QrCodeScannerFragment;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.view.listpicker.Item;
import com.telritia.eventx.view.listpicker.ItemPicker;
import com.telritia.eventx.view.listpicker.ItemPickerListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CamerasActivity extends FragmentActivity {

    /**
     * Read from the "shouldShowQrCodeBtn" extra; decides whether a QR page is added to the pager.
     */
    boolean isQrcodeEnable;

    boolean defaultQrCodeScan;

    /**
     * Mode last applied by setCameraType; generateMenu and onBackPressed read it.
     */
    @CamType
    private int currentType;

    public static final int BATCH = 1;
    public static final int SINGLE = 2;
    public static final int QRCODE = 3;

    /**
     * Static, so it is shared across instances; set from the "boothId" extra and later replaced by
     * the picker's selection. A value of 0 means no booth, which skips the QR quota check.
     */
    public static int mBoothId;

    /**
     * Replaced by generateMenu on every mode change; null until the first menu is built.
     */
    PopupWindow settingPopup;

    /**
     * Passed unchanged to every scanner fragment created in setUpViewPager.
     */
    String mDecodeType;

    /**
     * When true, the batch page sits at index 0 and shifts the single and QR pages one index to
     * the right.
     */
    boolean isBatchEnable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isQrcodeEnable = getIntent().getBooleanExtra("shouldShowQrCodeBtn", false);
        mBoothId = getIntent().getIntExtra("boothId",0);
        defaultQrCodeScan = getIntent().getBooleanExtra("defaultQrCode",false);
        mDecodeType = getIntent().getStringExtra("decodeType");
        isBatchEnable = getIntent().getBooleanExtra("batchScanEnabled", true);
        // From here the QR tab is preselected only when it exists and the "defaultQrCode" extra
        // asks for it, so the index arithmetic in setUpViewPager always finds a QR page.
        defaultQrCodeScan = (defaultQrCodeScan && isQrcodeEnable);
        // The runnable runs only when every requested permission is granted; otherwise the layout
        // is never bound, so mBinding stays null.
        checkCameraPermission(new Runnable() {
            @Override
            public void run() {
                clearCache();
                handleCameraOpen();
                mBinding = DataBindingUtil.setContentView(CamerasActivity.this, R.layout.activity_cameras);
                mBinding.setImportanceEnable(false);
                mBinding.camera.setFlash(PreferenceManager.getFlashSetting(CamerasActivity.this));
                setUpViewPager();
                setClicks();
            }
        });
    }

    /**
     * Asks Dexter for both permissions at once and reports on the calling thread. The callback
     * runs only on full success; any denial instead shows the denied dialog.
     */
    public void checkCameraPermission(final Runnable successCallback) {
        MultiplePermissionsListener listener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    if (successCallback != null) successCallback.run();
                } else {
                    // The flag becomes true if even one denied permission is permanent, which
                    // changes how AppHelper's dialog behaves.
                    boolean isPermanentlyDenied = false;
                    for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                        if (response.isPermanentlyDenied()) {
                            isPermanentlyDenied = true;
                        }
                    }
                    AppHelper.showPermissionDeniedDialog(CamerasActivity.this, isPermanentlyDenied);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request straight away without showing any rationale first.
                token.continuePermissionRequest();
            }
        };
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(listener)
                .onSameThread()
                .check();
    }


    /**
     * Removes leftover draft contacts before a new scanning session. A database failure is only
     * logged, so the camera still opens.
     */
    private void clearCache() {
        try {
            NativeDBHelper.clearDraftContacts(this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    ArrayList<ViewPagerFragmentAdapter.AdapterItem> mItems;

    ActivityCamerasBinding mBinding;

    protected void setClicks() {
        mBinding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (settingPopup != null && settingPopup.isShowing()) {
                    return;
                }

                menuToggle();
            }
        });

        // One shared listener flips the selected state of whichever tag button was tapped; the
        // tags are not exclusive, so several can be selected together.
        View.OnClickListener selectTag = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        };

        mBinding.btnHotTag.setOnClickListener(selectTag);
        mBinding.btnWarmTag.setOnClickListener(selectTag);
        mBinding.btnColdTag.setOnClickListener(selectTag);
        mBinding.btnNoneTag.setOnClickListener(selectTag);

        mBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opens the event picker. A selection reloads contacts in the main activity reached
        // through AppHelper.cameraBaseActivity, then reads the resulting booth id back and copies
        // it into every fragment that keeps its own booth id.
        mBinding.eventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ItemPicker picker = ItemPicker.newInstance("");
                picker.setListener(new ItemPickerListener() {
                    @Override
                    public void onSelectItem(Object item) {
                        Item selectItem=(Item)item;
                        Party party=selectItem.party;
                        // A null party marks the uncategorized entry, so the label comes from the
                        // item's own name.
                        if (party == null) {
                            mBinding.eventButton.setText(selectItem.name());
                            ((EventXMainActivity) AppHelper.cameraBaseActivity).reloadUncategorizedContacts();
                        }else{
                            mBinding.eventButton.setText(party.name);
                            ((EventXMainActivity) AppHelper.cameraBaseActivity).reloadContacts(party);
                        }
                        // Read only after the reload calls, so the value reflects the selection
                        // just made.
                        mBoothId = EventXMainActivity.getCurrentBoothID();
                        for (ViewPagerFragmentAdapter.AdapterItem item1 : mItems) {
                            Fragment fragment = item1.getFragment();
                            if (fragment instanceof QrCodeScannerFragment) {
                                ((QrCodeScannerFragment) fragment).boothId = mBoothId;
                            }else if (fragment instanceof NamecardBatchScannerFragment) {
                                ((NamecardBatchScannerFragment) fragment).mBoothId = mBoothId;
                            }else if (fragment instanceof NamecardSingleScannerFragment){
                                ((NamecardSingleScannerFragment) fragment).mBoothId = mBoothId;
                            }
                        }
                        picker.dismiss();
                    }
                });
                picker.show(getSupportFragmentManager(), "LIST_PICKER");

            }
        });

    }


    /**
     * Builds the pages in a fixed order. With batch and QR both enabled the order is batch,
     * single, QR, at indexes 0, 1 and 2. With batch disabled it is single and QR at 0 and 1. The
     * default-page indexes below rely on this order.
     */
    public void setUpViewPager() {
        mItems = new ArrayList<>();
        // Barcode scene mode is switched off on the shared camera before any fragment receives it.
        mBinding.camera.getCameraSettings().setBarcodeSceneModeEnabled(false);

        if (isBatchEnable)
            mItems.add(new ViewPagerFragmentAdapter.AdapterItem(getString(R.string.camera_tab_batch),
                    NamecardScannerFragment.newInstance(true, mDecodeType, mBoothId, mBinding)));

        mItems.add(new ViewPagerFragmentAdapter.AdapterItem(getString(R.string.camera_tab_single),
                NamecardScannerFragment.newInstance(false, mDecodeType, mBoothId, mBinding)));

        if (isQrcodeEnable) {
            mItems.add(new ViewPagerFragmentAdapter.AdapterItem(getString(R.string.camera_tab_qr),
                    QrCodeScannerFragment.newInstance(mBoothId, mDecodeType, mBinding.camera)));
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mItems);


        mBinding.viewpager.setAdapter(adapter);


        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        // defaultQrCodeScan implies isQrcodeEnable, so the QR page is the last one and index 2 or
        // 1 always exists.
        if (defaultQrCodeScan) {
            Log.d("defaultQ", "defaultQ");
            mBinding.viewpager.setCurrentItem(isBatchEnable ? 2 : 1, true);
            // The page change listener is attached only further down, so the initial page would
            // never reach setCameraType; it is called directly here.
            setCameraType(QRCODE, mItems.get(mBinding.viewpager.getCurrentItem()).getFragment());
        }
        else {
            mBinding.viewpager.setCurrentItem(isBatchEnable ? 1 : 0, true);
            setCameraType(SINGLE, mItems.get(mBinding.viewpager.getCurrentItem()).getFragment());
        }
        // Booth id 0 shows the uncategorized label instead of reading EventXMainActivity.mParty.
        if(EventXMainActivity.getCurrentBoothID() == 0){
            mBinding.eventButton.setText("Uncategorized Contact");
        }else{
            mBinding.eventButton.setText (EventXMainActivity.mParty.name);
        }

        mBinding.viewpager.addOnPageChangeListener (new ViewPager.OnPageChangeListener () {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("scroll", positionOffset + "=offset/" + position);
                // position is the page on the left and positionOffset is how far the swipe has
                // moved toward the next page, from 0 to just under 1.
                setQrCodeMaskAnim (position, positionOffset);
                setBatchAnim (position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = mItems.get(position).getFragment();
                if (fragment instanceof QrCodeScannerFragment) {
                    try {
                        // The quota is checked only for a real booth. A database error is logged
                        // and QR scanning still starts.
                        if (mBoothId!=0 && NativeDBHelper.getBoothById(CamerasActivity.this, mBoothId).overQRCodeScanQuota()) {
                            showOverQuotaDiglog();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    setCameraType(QRCODE, fragment);
                } else if (fragment instanceof NamecardBatchScannerFragment) {
                    setCameraType(BATCH, fragment);
                } else if (fragment instanceof NamecardSingleScannerFragment) {
                    setCameraType(SINGLE, fragment);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Warns that the QR scan quota is used up. Cancel only closes the dialog; upgrade opens the
     * license web page in a browser.
     */
    private void showOverQuotaDiglog() {
        AlertDialog alertDialog = DialogHelper.getDialog(CamerasActivity.this,
                R.style.onBoardingAlertDialogTheme,
                R.string.alert_lead_retreival_quota_title,
                R.string.alert_lead_retreival_quota_description);

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btn_upgrade), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://scanner-app.example/lead-retrieval-license/"));
                startActivity(i);
            }
        });
        alertDialog.show();
    }

    /**
     * Callers must pass a fragment that matches the type: a QrCodeScannerFragment for QRCODE, and
     * a NamecardScannerFragment otherwise, or the casts fail.
     */
    protected void setCameraType(@CamType int type, final Fragment fragment) {
        currentType = type;
        if (type == QRCODE) {
            ((QrCodeScannerFragment) fragment).startDecoding();
            mBinding.buttonCapture.setEnabled(false);
        } else {
            // The capture listener is replaced on every switch, so it always calls takePicture on
            // the fragment of the page now shown.
            mBinding.buttonCapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NamecardScannerFragment) fragment).takePicture();
                }
            });
            mBinding.camera.stopDecoding();
            mBinding.buttonCapture.setEnabled(true);
        }
        // The menu is rebuilt so its QR-specific visibility matches the new mode.
        generateMenu(currentType);
    }

    /**
     * Shows the batch padding layout while the batch page is still in view. For example, with
     * batch at position 0, an offset of 0.5 keeps it visible and an offset of 0.995 hides it. When
     * the batch page is the next page, the layout stays visible until the offset reaches 0.999.
     * When the current page is the last one and is not batch, the layout is left as it is.
     */
    private void setBatchAnim(int position, float positionOffset) {
        if (mItems.get(position).getFragment() instanceof NamecardBatchScannerFragment) {
            if (positionOffset > 0.99F) {
                mBinding.batchPaddingLayout.setVisibility(View.GONE);
            } else {
                mBinding.batchPaddingLayout.setVisibility(View.VISIBLE);
            }
        } else if (position != (mItems.size() - 1)) {
            if (mItems.get(position + 1).getFragment() instanceof NamecardBatchScannerFragment) {
                if (positionOffset < 0.999F) {
                    mBinding.batchPaddingLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.batchPaddingLayout.setVisibility(View.GONE);
                }
            } else {
                mBinding.batchPaddingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fades the mask of the following QR page using offset to the eighth power. For example, 0.5
     * gives about 0.004 and 0.9 gives about 0.43, so the mask barely changes until the swipe is
     * nearly complete.
     */
    private void setQrCodeMaskAnim(int position, float positionOffset) {
        if (position != (mItems.size() - 1)) {
            Fragment fragment = mItems.get(position + 1).getFragment();
            if (fragment instanceof QrCodeScannerFragment) {
                ((QrCodeScannerFragment) fragment).fadeMask((float) Math.pow(positionOffset, 8));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any RuntimeException is swallowed, which also covers resuming before the permission
            // callback has created mBinding.
            mBinding.camera.resume();
        } catch (RuntimeException e) {
        }
    }

    /**
     * Shows a short error toast and closes the activity.
     */
    public void notifyError() {
        Toast.makeText(this, R.string.camera_unexpected_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Inflates a new settings layout and popup each time and drops the reference to the previous
     * popup. The items wrapped in qrHideFeatures are hidden in QR mode, and the importance entry
     * is always hidden.
     */
    private void generateMenu(@CamType int type) {
        CamerasSettingLayoutBinding settingLayoutBinding = DataBindingUtil.inflate((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.cameras_setting_layout, null, false);
        settingLayoutBinding.qrHideFeatures.setVisibility(type == QRCODE ? View.GONE : View.VISIBLE);
        settingLayoutBinding.cameraImportance.setVisibility(View.GONE);
        settingPopup = new PopupWindow(this, null, android.R.attr.popupMenuStyle, R.style.CameraSettingPopup);
        settingPopup.setContentView(settingLayoutBinding.getRoot());
        // Tints the style's popup background with the light background color.
        settingPopup.getBackground().setColorFilter(getResources().getColor(android.R.color.background_light), PorterDuff.Mode.SRC_ATOP);
        settingPopup.setOutsideTouchable(true);
        settingLayoutBinding.importanceSwitch.setChecked(PreferenceManager.getCameraImportance(this));
        settingLayoutBinding.flashStatus.setText(PreferenceManager.getFlashSetting(this));
        addCameraSettingClick(settingLayoutBinding);

    }

    /**
     * Builds the menu if none exists yet, then anchors it below the settings button. The height of
     * -2 is WRAP_CONTENT, and the width comes from a dimension resource.
     */
    private void menuToggle() {
        if (settingPopup == null)
            generateMenu(currentType);

        settingPopup.showAsDropDown(mBinding.settings);
        settingPopup.update(mBinding.settings, getResources().getDimensionPixelSize(R.dimen.camera_setting_menu_width), -2);
    }

    protected void addCameraSettingClick(final CamerasSettingLayoutBinding settingLayoutBinding) {


        settingLayoutBinding.btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTorchMode(settingLayoutBinding.flashStatus);

            }
        });

        settingLayoutBinding.cameraImportance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchImportance(settingLayoutBinding.importanceSwitch);
                settingPopup.dismiss();
            }
        });
        settingLayoutBinding.btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the current page to a name card scanner, so this assumes the gallery
                // option is only reached from a non-QR page. The popup is dismissed before the
                // picker opens.
                NamecardScannerFragment fragment = (NamecardScannerFragment) mItems.get(mBinding.viewpager.getCurrentItem()).getFragment();
                settingPopup.dismiss();
                fragment.selectImageFromGallery();
            }
        });

        settingLayoutBinding.btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CamerasActivity.this, ActivityScannerLanguageSetting.class));
            }
        });
    }

    /**
     * Restricts annotated ints to BATCH, SINGLE and QRCODE.
     */
    @IntDef({BATCH, SINGLE, QRCODE})
    public @interface CamType {
    }


    /**
     * Uses the importance layout's visibility as the on/off state and keeps the popup switch and
     * the stored preference in step with it.
     */
    private void switchImportance(SwitchCompat importanceSwitch) {
        if (mBinding.importanceLayout.getVisibility() == View.GONE) {
            mBinding.importanceLayout.setVisibility(View.VISIBLE);
            importanceSwitch.setChecked(true);
            PreferenceManager.setCameraImportance(this, true);
        } else {
            mBinding.importanceLayout.setVisibility(View.GONE);
            importanceSwitch.setChecked(false);
            PreferenceManager.setCameraImportance(this, false);
        }
    }

    /**
     * Flash modes are identified by string resource ids. Each tap moves the mode from off to auto,
     * from auto to on, and from on back to off. The label is read back from the camera after the
     * change rather than taken from the computed value.
     */
    private void switchTorchMode(TextView flash) {
        int flashStringCode = 0;
        switch (mBinding.camera.getFlashMode()) {
            case R.string.camera_light_status_off:
                flashStringCode = R.string.camera_light_status_auto;
                break;
            case R.string.camera_light_status_on:
                flashStringCode = R.string.camera_light_status_off;
                break;
            case R.string.camera_light_status_auto:
                flashStringCode = R.string.camera_light_status_on;
                break;
        }
        mBinding.camera.setFlash(flashStringCode);
        PreferenceManager.setFlashSetting(this, flashStringCode);
        flash.setText(mBinding.camera.getFlashMode());
    }

    /**
     * The null checks cover pausing when permission was denied and the layout was never bound. The
     * popup is dismissed so it is not left attached once the activity leaves the foreground.
     */
    @Override
    public void onPause() {

        if (mBinding != null && mBinding.camera != null) {
            mBinding.camera.pause();
        }
        if (settingPopup != null) {
            settingPopup.dismiss();
        }


        super.onPause();
    }


    /**
     * Fades the splash over 800 ms and then sets it to GONE, because the animation alone does not
     * change its visibility.
     */
    void hideSplashAnimated() {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOut.setDuration(800);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                mBinding.viewSplash.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        mBinding.viewSplash.startAnimation(fadeOut);


    }
    /**
     * Called before setContentView inside the permission callback. The 400 ms post runs on the
     * main looper after that callback finishes, so mBinding exists by the time the splash is
     * hidden.
     */
    void handleCameraOpen(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSplashAnimated();
            }
        }, 400);
    }

    /**
     * An open settings popup is closed first. In batch mode the batch fragment decides, and the
     * activity closes only when the fragment returns true.
     */
    @Override
    public void onBackPressed() {
        if(settingPopup != null && settingPopup.isShowing()) {
            settingPopup.dismiss();
        } else if (currentType == BATCH) {
            NamecardBatchScannerFragment fragment = (NamecardBatchScannerFragment)mItems.get(mBinding.viewpager.getCurrentItem()).getFragment();
            boolean isToClose = fragment.onBackPressed();
            if (isToClose) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

}
