package com.telritia.eventx.me;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telritia.eventx.worker.PartyListSyncWorker;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.fragment.FragmentSettings;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import org.robolectric.Robolectric;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.fragment.FragmentPartyList;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.UserRegistration;
import com.telritia.stub.backend.BackendServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in for the "me" tests, a signed-in user on it, and a browser for its pages. */
public abstract class MeTestBase {

    protected static BackendServer server;
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend(server);
    }

    @After
    public void resetApp() throws Exception {
        EventXMainActivity.mParty = null;
        EventXMainActivity.mBooth = null;
        FragmentPartyList.parties.clear();
        for (Class<?> owner : new Class<?>[]{AppDB.class, NativeDBHelper.class}) {
            Field opener = owner.getDeclaredField("dbOpener");
            opener.setAccessible(true);
            opener.set(null, null);
        }
        AppTestSupport.resetSingletons();
    }

    /**
     * Signs a new user up and in and stores the server's user, as sign-in and the party tab leave
     * the prefs (exhibitor: with booth 201 of event 101); returns the email.
     */
    protected static String signIn(boolean exhibitor) {
        Application app = RuntimeEnvironment.getApplication();
        ApiClient api = new ApiClient(app);
        final String address = "me" + (++users) + "@me.example";
        api.user.signUp(new UserRegistrationRequest() {{
            fields = new UserRegistration() {{
                email = address;
                password = "secret-1";
            }};
        }});
        TokenResponse token = api.oauth.createToken(new CreateTokenRequest() {{
            username = address;
            password = "secret-1";
        }});
        PreferenceManager.setAccess(app, token.access_token, token.token_type);
        if (exhibitor) {
            api.activation.activateUserParty(new ActivatePartyRequest() {{
                activation_code = "B12X";
            }});
        }
        AppUserStoreHelper.save(api.user.getUser().user, app);
        return address;
    }

    /** Runs the party-list sync the party tab starts, so the signed-in user's events are on the device. */
    protected static void syncParties() throws Exception {
        PartyListSyncWorker parties = new PartyListSyncWorker();
        parties.prepare();
        parties.fetchPartyListFromRemote();
        parties.syncPartyListToDB();
    }

    /** The text of the QR code shown in bitmap, decoded with zxing. */
    protected static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The main screen with its settings tab selected, as the user reaches it. */
    protected static FragmentSettings openSettings() {
        EventXMainActivity main = Robolectric.buildActivity(EventXMainActivity.class).setup().get();
        AppTestSupport.settle(3000);
        ((TabLayout) main.findViewById(R.id.xtabs)).getTabAt(4).select();
        AppTestSupport.settle(1000);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentSettings) {
                return (FragmentSettings) fragment;
            }
        }
        throw new AssertionError("settings not shown");
    }

    /**
     * What the browser does with the page last loaded in webView: requests it with the app's
     * cookies and returns where the server sends it on (the app's callback URL).
     */
    protected static String followPage(WebView webView) throws IOException {
        String url = shadowOf(webView).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try {
            return connection.getHeaderField("Location");
        } finally {
            connection.disconnect();
        }
    }
}
