/*
 * Shows a live legacy Camera preview on a SurfaceView and configures the camera before the preview
 * starts. The camera must be given through the two-argument constructor or setmCamera, and
 * initSurfaceHolder must register this view as the holder callback, both before the surface
 * exists; surfaceCreated then runs openCamera. openCamera reads the parameters once, lets the
 * focus, flash and size helpers change that copy, writes it back and starts the preview rotated 90
 * degrees. Size selection pairs a picture size with a preview size of the same aspect ratio and
 * resizes the view to the chosen preview.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "ContentValues";

    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    /**
     * Upper bounds on preview width and height, applied in setTransformation.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;

    private static final int MAX_PREVIEW_HEIGHT = 1080;

    /**
     * Working copy fetched in openCamera. The helpers edit it, and it reaches the camera only
     * through the single setParameters call, so they must run between getParameters and
     * setParameters.
     */
    private Camera.Parameters mCameraParameters;

    /**
     * The size of the camera preview.
     */
    public Camera.Size previewSize;

    public PreviewSurfaceView(Context context, Camera camera){
        super(context);
        mCamera = camera;
    }
    public PreviewSurfaceView(Context context) {
        super(context);
    }

    public PreviewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmCamera(Camera mCamera) {
        this.mCamera = mCamera;
    }

    /**
     * Must run before the surface is created, since openCamera passes mSurfaceHolder to
     * setPreviewDisplay.
     */
    public void initSurfaceHolder() {
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
    }

    public void openCamera(){

        try {
            mCameraParameters = mCamera.getParameters();
            setAutoFocus();
            setFlashMode();
            anotherSetPreviewAndPictureSize();
            mCamera.setParameters(mCameraParameters);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // Rotates the preview a quarter turn, matching the swapped width and height that
            // setTransformation gives the layout.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the picture sizes in list order and, for each one, every preview size. It stops at the
     * first pair whose ratios differ by less than 0.001 with both sizes at least 1280x720; for
     * example, a 4000x3000 picture and a 1440x1080 preview, both 1.333, end the search. Without
     * such a pair, the result is the last ratio-matching picture size seen, or the first listed
     * picture size if no ratios match.
     */
    private void anotherSetPreviewAndPictureSize() {

        Camera.Size largest = null;
        boolean gotSizes = false;

        List<Camera.Size> listOfSupportedPictureSizes = mCameraParameters.getSupportedPictureSizes();
        List<Camera.Size> listOfSupportedPreviewSizes = mCameraParameters.getSupportedPreviewSizes();
        List<Float> listOfPictureSizesRatios = calcSupportedSizesRatios(listOfSupportedPictureSizes);
        List<Float> listOfPreviewSizesRatios = calcSupportedSizesRatios(listOfSupportedPreviewSizes);

        int p = 0;
        largest = listOfSupportedPictureSizes.get(0);

        // Find the first picture size whose ratio matches a preview size, both at least 1280x720.
        while ((p < listOfPictureSizesRatios.size()) && gotSizes == false){
            int m = 0;
            while ((m < listOfPreviewSizesRatios.size()) && gotSizes == false){
                Log.d(TAG, "anotherSetPreviewAndPictureSize: " + listOfPictureSizesRatios.get(p) + ", " + listOfPreviewSizesRatios.get(m));
                Log.d(TAG, "anotherSetPreviewAndPictureSize: " + listOfSupportedPictureSizes.get(p).width +"x"+ listOfSupportedPictureSizes.get(p).height);
                Log.d(TAG, "anotherSetPreviewAndPictureSize: " + listOfSupportedPreviewSizes.get(m).width +"x"+ listOfSupportedPreviewSizes.get(m).height);
                if (Math.abs(listOfPictureSizesRatios.get(p) - listOfPreviewSizesRatios.get(m)) < 0.001){
                    largest = listOfSupportedPictureSizes.get(p);
                    // This preview size only qualifies the pair; setTransformation chooses the
                    // preview size again from the picture's ratio.
                    Camera.Size lgPreviewSize = listOfSupportedPreviewSizes.get(m);
                    if (largest.width >= 1280 &&  largest.height >=720 && lgPreviewSize.width >= 1280 &&  lgPreviewSize.height >=720) {
                        gotSizes = true;
                    }
                }
                m++;
            }
            p++;
        }

        Log.d(TAG, "anotherSetPreviewAndPictureSize: " + largest.width + ", " + largest.height);
        setTransformation(largest);
        setPictureSize(largest);
    }

    /**
     * Returns ratios in the same order as the input, so index p or m refers to the same size in
     * both lists.
     */
    private List<Float> calcSupportedSizesRatios(List<Camera.Size> listOfSupportedSizes) {
        List<Float> listOfRatios = new ArrayList<>();
        for (Camera.Size size : listOfSupportedSizes) {
            listOfRatios.add(ratio(size));
        }
        return listOfRatios;
    }

    private Float ratio(Camera.Size size) {
        float widthF = (float) size.width;
        float heightF = (float) size.height;
        return widthF / heightF;
    }

    /**
     * Takes the largest-area supported picture size and derives the preview from it, without the
     * ratio search.
     */
    private void setPreviewAndPictureSize(){

        List<Camera.Size> listOfAvailablePictureSizes = mCameraParameters.getSupportedPictureSizes();
        Camera.Size largestPictureSize = Collections.max(listOfAvailablePictureSizes, new PreviewSurfaceView.CompareSizesByArea());
        setTransformation(largestPictureSize);
        setPictureSize(largestPictureSize);
    }

    /**
     * Keeps preview sizes within 1920x1080 whose height equals width times picture height over
     * picture width in integer arithmetic. For a 4000x3000 picture, 1440x1080 passes
     * (1440*3000/4000 = 1080) and 1920x1080 fails (it gives 1440). Sizes at least as large as the
     * view and 1280x720 are preferred, and the smallest of them by area wins; failing that, the
     * largest remaining size; failing that, the first supported size.
     */
    private void setTransformation(Camera.Size largestPictureSize){

        List<Camera.Size> listOfAvailablePreviewSizes = mCameraParameters.getSupportedPreviewSizes();
        List<Camera.Size> biggerPreviewSizes = new ArrayList<>();
        List<Camera.Size> notSoBigSizes = new ArrayList<>();
        // pictureH holds the picture's width and pictureW its height, so the test below uses
        // height over width.
        int pictureH = largestPictureSize.width;
        int pictureW = largestPictureSize.height;

        for (Camera.Size size : listOfAvailablePreviewSizes){
            if (size.width <= MAX_PREVIEW_WIDTH && size.height <= MAX_PREVIEW_HEIGHT && size.height == size.width * pictureW / pictureH){
                if (size.width >= this.getWidth() && size.height >= this.getHeight() && size.width >= 1280 && size.height >= 720){
                    biggerPreviewSizes.add(size);
                }
                else {
                    notSoBigSizes.add(size);
                }
            }
        }
        if (biggerPreviewSizes.size() > 0){
            previewSize = Collections.min(biggerPreviewSizes, new PreviewSurfaceView.CompareSizesByArea());
        }
        else if (notSoBigSizes.size() > 0){
            previewSize = Collections.max(notSoBigSizes, new PreviewSurfaceView.CompareSizesByArea());
        }
        else {
            Log.e(TAG, "Couldn't find any suitable preview size");
            previewSize = listOfAvailablePreviewSizes.get(0);
        }

        Log.d(TAG, "setTransformation: " + previewSize.width + ", " + previewSize.height);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Width and height are exchanged for the 90-degree display rotation; this needs the view
        // to already have layout params from its parent.
        layoutParams.width = previewSize.height;
        layoutParams.height = previewSize.width;
        this.setLayoutParams(layoutParams);
        mCameraParameters.setPreviewSize(previewSize.width, previewSize.height);
    }

    /**
     * Only updates the cached parameters; the camera gets the value when openCamera calls
     * setParameters afterwards.
     */
    public void setPictureSize(Camera.Size candidate) {
        mCameraParameters.setPictureSize(candidate.width, candidate.height);
    }

    private void setAutoFocus(){
        if (mCameraParameters != null) {
            if (mCameraParameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
        }

    }

    private void setFlashMode(){
        if (mCameraParameters != null) {
            // null when the camera has no flash
            List<String> supportedFlashModes = mCameraParameters.getSupportedFlashModes();
            if (supportedFlashModes != null && supportedFlashModes.contains(
                    Camera.Parameters.FLASH_MODE_AUTO)) {
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }
        }
    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mSurfaceHolder.getSurface() == null){
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            mCamera.stopPreview();
        } catch (Exception e){
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (Exception e){
            Log.d(TAG, "Error starting mCamera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCamera = null;
    }

    /**
     * Compares two {@code Size}s based on their areas.
     */
    static class CompareSizesByArea implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
        }

    }
}
