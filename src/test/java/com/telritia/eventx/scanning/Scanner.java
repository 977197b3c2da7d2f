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
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.CamerasActivity;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.UserRegistration;
import com.telritia.eventx.worker.PartyListSyncWorker;
import com.telritia.stub.camera.ShadowCameraInstance;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The exhibitor of booth 201 (event 101, "organizer_created") signed in with the event synced and
 * chosen on the party tab; the camera filming a picture made here; the camera screen opened as the
 * contact-snap tab opens it.
 */
final class Scanner {

    static final int PARTY = 101;
    static final int BOOTH = 201;

    private Scanner() {
    }

    static void signInAndPickEvent(final ContactApp app, final String userEmail) throws Exception {
        ApiClient api = new ApiClient(app);
        api.user.signUp(new UserRegistrationRequest() {{
            fields = new UserRegistration() {{
                email = userEmail;
                password = "secret-1";
            }};
        }});
        TokenResponse token = api.oauth.createToken(new CreateTokenRequest() {{
            username = userEmail;
            password = "secret-1";
        }});
        PreferenceManager.setAccess(app, token.access_token, token.token_type);
        AppUserStoreHelper.save(api.user.getUser().user, app);
        api.activation.activateUserParty(new ActivatePartyRequest() {{
            activation_code = "B12X";
        }});
        PartyListSyncWorker parties = new PartyListSyncWorker();
        parties.prepare();
        parties.fetchPartyListFromRemote();
        parties.syncPartyListToDB();
        EventXMainActivity.isUncategorizedContacts = false;
        EventXMainActivity.mParty = NativeDBHelper.getPartyById(app, PARTY);
        EventXMainActivity.mBooth = NativeDBHelper.getBoothById(app, BOOTH);
    }

    /** The contact-snap tab: AppHelper.goContactSnap with the current booth, then the screen. */
    static CamerasActivity openCamera(ContactApp app, String decodeType) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = AppHelper.getContactScanIntent(Robolectric.buildActivity(Activity.class).get(),
                EventXMainActivity.getCurrentBoothID(), true, EventXMainActivity.mParty.shouldShowQrCodeBtn(), decodeType);
        CamerasActivity camera = Robolectric.buildActivity(CamerasActivity.class, intent).setup().get();
        AppTestSupport.settle(500);
        return camera;
    }

    /** Points the camera at the picture: saved as PNG under the test's cache, filmed from now on. */
    static void film(ContactApp app, Bitmap picture) throws Exception {
        File file = File.createTempFile("frame", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowCameraInstance.setFrameImage(file);
    }

    /** A QR code of text, black on a white sheet held in front of the camera. */
    static Bitmap qrCode(String text) throws Exception {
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
    static Bitmap card(String... lines) {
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

    /** Runs the main looper (and its clock) until done says so, or fails after the timeout. */
    static void await(String what, long timeoutMillis, Callable<Boolean> done) throws Exception {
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

    /** The app's singletons, database openers and chosen event, fresh for the next test. */
    static void reset() throws Exception {
        AppTestSupport.resetSingletons();
        for (Class<?> owner : new Class<?>[]{AppDB.class, NativeDBHelper.class}) {
            Field opener = owner.getDeclaredField("dbOpener");
            opener.setAccessible(true);
            opener.set(null, null);
        }
        EventXMainActivity.mParty = null;
        EventXMainActivity.mBooth = null;
        ShadowCameraInstance.setFrameImage(null);
    }
}
