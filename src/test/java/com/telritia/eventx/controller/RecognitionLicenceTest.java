/*
 * Runs the OCR engine with no licence present and checks that each layer reports failure:
 * OcrEngine.recognize called directly, RecognitionThread run on the test thread, and
 * RecognitionHelper, which the test waits on through a latch. The main-looper handler built in
 * setUp keeps copies of the messages posted to it, and the looper is idled so they are delivered
 * before the assertions. A plain Application is configured instead of the app's own.
 */
package com.telritia.eventx.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.fenvatia.android.bcr.engine.OcrEngine;
import com.fenvatia.android.bcr.vo.Bizcard;
import com.telritia.eventx.helper.RecognitionHelper;
import com.telritia.eventx.lib.BitmapHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * No OCR licence ships, so the engine refuses to start and every recognition reports failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecognitionLicenceTest {

    private Application app;
    private Bitmap cardImage;
    /**
     * Copies of the messages handled on the main looper, in arrival order.
     */
    private final List<Message> messages = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A blank white 64 by 40 bitmap serves as the card photo.
        cardImage = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        cardImage.eraseColor(Color.WHITE);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a Message once handleMessage returns, so a copy is kept
                // instead of the original.
                Message copy = new Message();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        };
    }

    @Test
    public void recognizeReturnsTheLicenceError() {
        Bizcard bizcard = new Bizcard();
        int result = new OcrEngine().recognize(BitmapHelper.getByteArray(cardImage), OcrEngine.OCR_LAN_ENGLISH, false, bizcard, app, "");

        // Recognition stops at the licence check and leaves the card with no fields.
        assertEquals(OcrEngine.RECOG_LICENSE_ERROR, result);
        assertTrue(bizcard.fields.isEmpty());
    }

    @Test
    public void recognitionThreadReportsFailureWithThePhoto() {
        File photo = new File(app.getCacheDir(), "card.jpg");
        final boolean[] notified = {false};
        RecognitionThread thread = new RecognitionThread(handler, cardImage, new OcrEngine(), photo, true, app);
        thread.setOnRecognizedListener(() -> notified[0] = true);

        // run() is called directly, so recognition runs on the test thread; idling the main looper
        // then delivers what it posted to the handler.
        thread.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(notified[0]);
        assertEquals(1, messages.size());
        // A single failure message with what -2 carries the very photo file and bitmap that were
        // passed in.
        assertEquals(-2, messages.get(0).what);
        RecognitionThread.RecognizeFailedObject failed = (RecognitionThread.RecognizeFailedObject) messages.get(0).obj;
        assertSame(photo, failed.getFile());
        assertSame(cardImage, failed.getImage());
    }

    @Test
    public void recognitionHelperReportsFailureAndFinishes() throws InterruptedException {
        RecognitionHelper helper = RecognitionHelper.newInstance(app);
        final CountDownLatch done = new CountDownLatch(1);
        // The listener counts the latch down; waiting on it for at most 10 seconds lets
        // recognition finish before the looper is idled.
        helper.setOnRecognizeListener(done::countDown);

        helper.recognizeNameCard(cardImage, new File(app.getCacheDir(), "card.jpg"), true, handler);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // When done, the helper is no longer recognizing and has posted exactly one -2 message
        // with a payload.
        assertFalse(helper.isRecognizing());
        assertEquals(1, messages.size());
        assertEquals(-2, messages.get(0).what);
        assertNotNull(messages.get(0).obj);
    }
}
