/*
 * Base for the name-card camera pages. The factories pick the batch, single or retake subclass and
 * give it the enclosing activity's binding. onCreateView inflates the camera layout and calls the
 * initView hook, and takePicture turns one preview frame into a cropped bitmap. That bitmap goes
 * through processTakenImage to the subclass's onTakenImageProcessed, after which the activity
 * result is set to OK and the capture lock is released.
 */
package com.telritia.eventx.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.ActivityCameraBinding;
import com.telritia.eventx.databinding.ActivityCamerasBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.UiHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.journeyapps.barcodescanner.SourceData;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

public abstract class NamecardScannerFragment extends Fragment {

    public static final int CAMERA_STATUS_DEFAULT = 1;
    public static final int CAMERA_STATUS_RECOGNIZING = 2;

    public int mBoothId;
    String mEventType;

    ActivityCameraBinding mBinding;
    ActivityCamerasBinding parentBinding;

    static final int REQUEST_GALLERY_SELECT = 1;
    /**
     * Set while a capture is in flight, so further takePicture calls return until processing or a
     * preview error clears it.
     */
    boolean lock = false;
    boolean isBatch;

    /**
     * Sets neither booth, event type nor isBatch, so a retake crops with the non-batch top margin
     * of 16/640.
     */
    public static NamecardScannerFragment newRetakeInstance(boolean isBacksideScan,
                                                            ActivityCamerasBinding parentBinding){
        NamecardRetakeFragment fragment = new NamecardRetakeFragment();
        fragment.parentBinding = parentBinding;
        fragment.isBacksideScan = isBacksideScan;
        fragment.setButtonText(isBacksideScan);
        return fragment;
    }

    public static NamecardScannerFragment newInstance(boolean isBatchMode, String eventType, int boothId,
                                                      ActivityCamerasBinding parentBinding){
        NamecardScannerFragment fragment;
        if(isBatchMode){
            fragment = new NamecardBatchScannerFragment();
        }else{
            fragment = new NamecardSingleScannerFragment();
        }
        fragment.mBoothId = boothId;
        fragment.mEventType = eventType;
        fragment.parentBinding = parentBinding;
        fragment.isBatch = isBatchMode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_camera, container, false);
        // Set before initView, so the subclass setup and the layout bindings see the mode.
        mBinding.setBatch(isBatch);

        initView();
        return mBinding.getRoot();
    }

    protected void initView(){

    }

    public abstract void selectImageFromGallery();

    public void takePicture() {
        if (lock)
            return;
        lock = true;
        parentBinding.buttonCapture.setEnabled(false);
        if (parentBinding.camera != null) {
            parentBinding.camera.getCameraInstance().requestPreview(new PreviewCallback() {
                @Override
                public void onPreview(SourceData sourceData) {
                    float screenHeight = UiHelper.getScreenHeightDp(getActivity());
                    float screenWidth = UiHelper.getScreenWidthDp(getActivity());
                    float ratio = screenHeight / 640;
                    float ratio2 = screenWidth / 360;

                    // share of the preview height cropped away on each side
                    float sideCropRatio = ratio2 * 0.13333334f;

                    // The top overlay takes 96 of 640 dp in batch mode and 16 otherwise, scaled by
                    // screen height.
                    float overlayTop = ((isBatch)?96f:16f)/640f * ratio;
                    float overlayBottom = ratio * 0.215625f;
                    // Widens the crop by 2 px up and left, and grows its size by the same amount.
                    int offset = 2;
                    // The preview frame is rotated, so its height gives the width and its width
                    // gives the height. For example, a 360x640 dp screen with a 1920x1080 frame in
                    // batch mode gives cropLeft 144, cropWidth 792, cropTop 288 and cropHeight
                    // 1218.
                    int cropLeft = (int)(sourceData.getDataHeight() * sideCropRatio);
                    int cropWidth = sourceData.getDataHeight() - cropLeft * 2;
                    int cropTop = (int)(sourceData.getDataWidth() * overlayTop);
                    int cropHeight = (int)(sourceData.getDataWidth() *(1-(overlayBottom + overlayTop)));
                    // Sets the crop to the whole rotated frame, so getBitmap returns the full
                    // image and createBitmap does the overlay crop.
                    sourceData.setCropRect(new Rect(0, 0, sourceData.getDataHeight(), sourceData.getDataWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(sourceData.getBitmap(), cropLeft - offset, cropTop- offset, cropWidth + offset, cropHeight + offset);
                    // Small crops are enlarged 1.5 times. In the example above the crop is
                    // 794x1220, which is below 1,200,000 pixels, so it becomes 1191x1830.
                    if(bitmap.getWidth() * bitmap.getHeight() < 1200000){
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int)(1.5f*bitmap.getWidth()), (int)(1.5f*bitmap.getHeight()), false);
                    }
                    processTakenImage(bitmap);
                }

                @Override
                public void onPreviewError(Exception e) {
                    // No frame comes: the capture is given up, so the button takes the next one.
                    lock = false;
                    parentBinding.buttonCapture.post(new Runnable() {
                        @Override
                        public void run() {
                            parentBinding.buttonCapture.setEnabled(true);
                        }
                    });
                }
            });

        }
    }

    /**
     * Logs a contact_scan event tagged with the scan type, but only when AppHelper.checkUserStatus
     * returns false.
     */
    public void firebaseTracking(String type){
        if(! AppHelper.checkUserStatus(getContext())) {
            Bundle bundle = new Bundle();
            bundle.putString("scan_type", type);
            FirebaseAnalytics.getInstance(getContext()).logEvent("contact_scan", bundle);
        }
    }
    /**
     * The result is set and the lock released only after the subclass returns. Re-enabling the
     * capture button is left to the subclass.
     */
    public void processTakenImage(Bitmap bitmap) {
        onTakenImageProcessed(bitmap);
        getActivity().setResult(Activity.RESULT_OK);
        lock = false;
    }

    abstract void onTakenImageProcessed(Bitmap imagePath);

    public @interface CameraStatus {}

}
