/*
 * Drives the LinkedIn sign-in screen without a browser. The page its web view last loaded is
 * fetched over HTTP with an email appended. The Location header of the unfollowed redirect is then
 * handed to the screen's web view client, as if the browser had navigated there. A valid email
 * ends on the main screen, with the server reporting that email for the stored token. A malformed
 * email leaves a dialog showing the account_connected message, and the page's Cancel link finishes
 * the screen.
 */
package com.telritia.eventx.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import com.telritia.eventx.AppTestCase;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.LinkedInSignInActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The LinkedIn web sign-in page redirects to eventx://auth_callback, which becomes a token. */
@RunWith(RobolectricTestRunner.class)
public class LinkedInSignInTest extends AppTestCase {

    /** Submits the sign-in page's form as a browser would and hands the redirect to the app's web client. */
    private static Activity signInAs(String email) throws Exception {
        Activity screen = Robolectric.buildActivity(LinkedInSignInActivity_.class).setup().get();
        WebView web = screen.findViewById(R.id.in_app_browser);
        ShadowWebView shadow = shadowOf(web);
        HttpURLConnection page = (HttpURLConnection) new URL(shadow.getLastLoadedUrl() + "&email=" + email).openConnection();
        page.setInstanceFollowRedirects(false);
        String callback = page.getHeaderField("Location");
        assertTrue(callback, callback.startsWith("eventx://auth_callback?"));
        // A true return means the client took the callback URL itself instead of letting the web
        // view load it. Only after that does the settle let the code-for-token exchange complete.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, callback));
        AppTestSupport.settle(5000);
        return screen;
    }

    @Test
    public void theCallbackCodeBecomesAToken() throws Exception {
        Activity screen = signInAs("linked.user@example.com");
        assertEquals(EventXMainActivity.class, AppTestSupport.followStartedActivity(screen).getClass());
        assertEquals("linked.user@example.com",
                new ApiClient(RuntimeEnvironment.getApplication()).user.getUser().user.email);
    }

    @Test
    public void aValidationFailureCallbackShowsItsMessage() throws Exception {
        Activity screen = signInAs("not-an-email");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.account_connected), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theCancelLinkClosesTheScreen() throws Exception {
        Activity screen = Robolectric.buildActivity(LinkedInSignInActivity_.class).setup().get();
        WebView web = screen.findViewById(R.id.in_app_browser);
        // Reads the whole page in one token, because the \A delimiter matches only at the start of
        // input. The regex then captures the href of the link whose text begins with Cancel.
        String page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher cancel = Pattern.compile("href=\"(eventx://auth_callback[^\"]*)\">Cancel").matcher(page);
        assertTrue(page, cancel.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, cancel.group(1)));
        AppTestSupport.settle(500);
        assertTrue(screen.isFinishing());
    }
}
