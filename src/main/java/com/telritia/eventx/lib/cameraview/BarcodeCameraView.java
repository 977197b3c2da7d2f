/*
 * Barcode scanner view that adds torch mode control and a call that re-enables autofocus. Mode
 * values are the string resource ids of their labels. mTorchMode records the last mode passed to
 * setFlash, and getFlashMode returns it.
 */
package com.telritia.eventx.lib.cameraview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.IntDef;

import com.telritia.eventx.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

public class BarcodeCameraView extends BarcodeView {
    public static final int AUTO = R.string.camera_light_status_auto;
    public static final int ON = R.string.camera_light_status_on;
    public static final int OFF = R.string.camera_light_status_off;

    @TorchType
    public int mTorchMode;

    public BarcodeCameraView(Context context) {
        super(context);
    }

    public BarcodeCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns autofocus off and then on in the camera instance's settings, then writes them back
     * with autofocus enabled.
     */
    public void getFocus () {
        CameraSettings cameraSettings = getCameraInstance().getCameraSettings();
        cameraSettings.setAutoFocusEnabled(false);
        cameraSettings.setAutoFocusEnabled(true);
        getCameraInstance().setCameraSettings(cameraSettings);
    }

    /**
     * The mode is stored even when it matches no case, and then the camera is left unchanged. AUTO
     * and ON change the settings between pause and resume so the camera is reopened with them. ON
     * switches the torch on only after the camera resumes.
     */
    public void setFlash(@TorchType int torchMode) {
        mTorchMode = torchMode;
        CameraSettings cameraSettings = getCameraSettings();
        switch (torchMode) {
            case AUTO:
                pause();
                cameraSettings.setAutoTorchEnabled(true);
                setCameraSettings(cameraSettings);
                resume();
                break;
            case ON:
                pause();
                cameraSettings.setAutoTorchEnabled(false);
                setCameraSettings(cameraSettings);
                resume();
                setTorch(true);
                break;
            // OFF only switches the torch off and leaves auto-torch as it was. After AUTO,
            // auto-torch therefore stays enabled.
            case OFF:
                setTorch(false);
                break;
        }
    }

    @TorchType
    public int getFlashMode() {
        return mTorchMode;
    }

    @IntDef({AUTO, ON, OFF})
    public @interface TorchType {
    }
}
