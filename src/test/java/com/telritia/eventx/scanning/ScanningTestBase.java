package com.telritia.eventx.scanning;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telritia.eventx.AppTestCase;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.CamerasActivity;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.stub.camera.ShadowCameraInstance;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The camera filming a picture made here; the camera screen opened as the contact-snap tab opens it
 * (for the exhibitor of booth 201, event 101 "organizer_created", see {@link Exhibitor}).
 */
public abstract class ScanningTestBase extends AppTestCase {

    @After
    public void resetCamera() {
        ShadowCameraInstance.setFrameImage(null);
    }

    /** The contact-snap tab: AppHelper.goContactSnap with the current booth, then the screen. */
    protected static CamerasActivity openCamera(ContactApp app, String decodeType) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = AppHelper.getContactScanIntent(Robolectric.buildActivity(Activity.class).get(),
                EventXMainActivity.getCurrentBoothID(), true, EventXMainActivity.mParty.shouldShowQrCodeBtn(), decodeType);
        CamerasActivity camera = Robolectric.buildActivity(CamerasActivity.class, intent).setup().get();
        AppTestSupport.settle(500);
        return camera;
    }

    /** Points the camera at the picture: saved as PNG under the test's cache, filmed from now on. */
    protected static void film(ContactApp app, Bitmap picture) throws Exception {
        File file = File.createTempFile("frame", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowCameraInstance.setFrameImage(file);
    }

    /** A QR code of text, black on a white sheet held in front of the camera. */
    protected static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
        Bitmap sheet = sheet();
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    sheet.setPixel(120 + x, 400 + y, Color.BLACK);
                }
            }
        }
        return sheet;
    }

    /** A business card with a name and a company printed on it. */
    protected static Bitmap card(String... lines) {
        Bitmap sheet = sheet();
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        ink.setTextSize(48);
        Canvas canvas = new Canvas(sheet);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 80, 500 + 80 * i, ink);
        }
        return sheet;
    }

    private static Bitmap sheet() {
        Bitmap sheet = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        sheet.eraseColor(Color.WHITE);
        return sheet;
    }

    /** Runs the main looper, advancing its clock, until done says so, or fails after the timeout. */
    protected static void awaitTicking(String what, long timeoutMillis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        AppTestSupport.settle(300);
    }
}
