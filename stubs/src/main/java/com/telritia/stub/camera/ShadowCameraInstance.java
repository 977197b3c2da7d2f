// Stand-in for the device camera behind zxing-android-embedded: a Robolectric shadow of
// com.journeyapps.barcodescanner.camera.CameraInstance, the class through which the library's
// CameraPreview / BarcodeView (and the app's BarcodeCameraView) open, configure, preview, light and
// close android.hardware.Camera and request preview frames. There is no camera on the JVM, so this
// camera films one picture: the image file chosen by the run (system property eventx.camera.frame)
// or by a test (setFrameImage). Each preview request is answered on the camera's own thread with a
// frame made from that file, in the form a back camera gives it: NV21 at the sensor's landscape
// size, rotated 90 degrees from the portrait display. The library's DecoderThread then decodes
// barcodes from these frames with zxing, and the app crops its captures from them, all unchanged.
// No image chosen: the camera gives no frames. Register with shadows= and
// instrumentedPackages=com.journeyapps.barcodescanner (with ShadowCameraYuvImage and
// ShadowPreviewTextureView).
package com.telritia.stub.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.SourceData;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;

@Implements(className = "com.journeyapps.barcodescanner.camera.CameraInstance", isInAndroidSdk = false)
public class ShadowCameraInstance {

    public static final String FRAME_PROPERTY = "eventx.camera.frame";
    private static final String TAG = "CameraStandIn";

    /** The sensor's preview size (landscape) and its mounting: 90 degrees, as most back cameras. */
    static final int SENSOR_WIDTH = 1280;
    static final int SENSOR_HEIGHT = 720;
    static final int ROTATION = 90;
    /** About 30 frames a second. */
    private static final long FRAME_INTERVAL_MS = 33;

    private static File frameImage;

    private boolean open;
    private boolean cameraClosed = true;
    private boolean torch;
    private Handler readyHandler;
    private HandlerThread cameraThread;
    private Handler cameraHandler;
    private long nextFrameAt;

    /** The picture the camera films from now on; null to film nothing. */
    public static synchronized void setFrameImage(File image) {
        frameImage = image;
    }

    static synchronized File frameImage() {
        if (frameImage != null) {
            return frameImage;
        }
        String chosen = System.getProperty(FRAME_PROPERTY);
        return chosen == null || chosen.isEmpty() ? null : new File(chosen);
    }

    @Resetter
    public static synchronized void reset() {
        frameImage = null;
    }

    @Implementation
    protected void setReadyHandler(Handler readyHandler) {
        this.readyHandler = readyHandler;
    }

    @Implementation
    protected void open() {
        open = true;
        cameraClosed = false;
        if (cameraThread == null) {
            cameraThread = new HandlerThread("CameraStandIn");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }
    }

    /** Reports the preview size in display orientation, as the camera's configure step does. */
    @Implementation
    protected void configureCamera() {
        validateOpen();
        send("zxing_prewiew_size_ready", new Size(SENSOR_HEIGHT, SENSOR_WIDTH));
    }

    @Implementation
    protected void startPreview() {
        validateOpen();
    }

    @Implementation
    protected int getCameraRotation() {
        return ROTATION;
    }

    @Implementation
    protected void setTorch(boolean on) {
        if (open) {
            torch = on;
        }
    }

    public boolean isTorchOn() {
        return torch;
    }

    @Implementation
    protected void close() {
        if (open) {
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
            cameraClosed = true;
            send("zxing_camera_closed", null);
        } else {
            cameraClosed = true;
        }
        open = false;
    }

    @Implementation
    protected boolean isOpen() {
        return open;
    }

    @Implementation
    protected boolean isCameraClosed() {
        return cameraClosed;
    }

    /** Like the camera: asked on the main thread, answered with the next frame on the camera thread. */
    @Implementation
    protected void requestPreview(final PreviewCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!open) {
                    Log.d(TAG, "Camera is closed, not requesting preview");
                    return;
                }
                final Handler camera = cameraHandler;
                long at = Math.max(SystemClock.uptimeMillis(), nextFrameAt);
                nextFrameAt = at + FRAME_INTERVAL_MS;
                camera.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        SourceData frame = frame();
                        if (frame != null) {
                            callback.onPreview(frame);
                        }
                    }
                }, at);
            }
        });
    }

    private void validateOpen() {
        if (!open) {
            throw new IllegalStateException("CameraInstance is not open");
        }
    }

    private void send(String idName, Object obj) {
        if (readyHandler == null) {
            return;
        }
        int what = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        readyHandler.obtainMessage(what, obj).sendToTarget();
    }

    /** The chosen picture, scaled to cover the portrait view, turned to the sensor and in NV21. */
    static SourceData frame() {
        File image = frameImage();
        if (image == null || !image.isFile()) {
            Log.w(TAG, "no frame image chosen (" + FRAME_PROPERTY + "), the camera shows nothing");
            return null;
        }
        Bitmap picture = BitmapFactory.decodeFile(image.getPath());
        if (picture == null) {
            Log.w(TAG, "frame image cannot be decoded: " + image);
            return null;
        }
        int viewWidth = SENSOR_HEIGHT;
        int viewHeight = SENSOR_WIDTH;
        float scale = Math.max((float) viewWidth / picture.getWidth(), (float) viewHeight / picture.getHeight());
        Matrix toSensor = new Matrix();
        toSensor.postScale(scale, scale);
        toSensor.postTranslate((viewWidth - picture.getWidth() * scale) / 2, (viewHeight - picture.getHeight() * scale) / 2);
        // the sensor is mounted turned by ROTATION, so its picture is the upright one turned back
        toSensor.postRotate(-ROTATION);
        toSensor.postTranslate(0, viewWidth);
        Bitmap sensor = Bitmap.createBitmap(SENSOR_WIDTH, SENSOR_HEIGHT, Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(sensor).drawBitmap(picture, toSensor, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        int[] argb = new int[SENSOR_WIDTH * SENSOR_HEIGHT];
        sensor.getPixels(argb, 0, SENSOR_WIDTH, 0, 0, SENSOR_WIDTH, SENSOR_HEIGHT);
        return new SourceData(toNv21(argb, SENSOR_WIDTH, SENSOR_HEIGHT), SENSOR_WIDTH, SENSOR_HEIGHT, ImageFormat.NV21, ROTATION);
    }

    /** Full-resolution Y plane, then interleaved V/U for each 2x2 block (BT.601). */
    static byte[] toNv21(int[] argb, int width, int height) {
        byte[] out = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                out[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    out[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
