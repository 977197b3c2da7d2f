package com.telritia.eventx.me;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.telritia.eventx.AppTestCase;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.fragment.FragmentSettings;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import org.robolectric.Robolectric;
import com.telritia.eventx.api.client.ApiClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A signed-in user on the backend stand-in for the "me" tests, and a browser for its pages. */
public abstract class MeTestBase extends AppTestCase {

    private static int users;

    /**
     * Signs a new user up and in and stores the server's user, as sign-in and the party tab leave
     * the prefs (exhibitor: with booth 201 of event 101); returns the email.
     */
    protected static String signIn(boolean exhibitor) {
        Application app = RuntimeEnvironment.getApplication();
        String address = "me" + (++users) + "@me.example";
        ApiClient api = Exhibitor.signUp(app, address);
        if (exhibitor) {
            Exhibitor.activate(api);
        }
        Exhibitor.storeUser(app, api);
        return address;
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
