/*
 * Drives the Salesforce entry in settings in both directions. A click on the preference starts a
 * screen for result. open checks which screen was asked for without taking the request off the
 * queue, then builds that screen from the intent. returnResult later takes the request, checks
 * that the screen finished, and hands its result code and intent back to settings. Each test then
 * checks the connected flag in the prefs and on the server.
 */
package com.telritia.eventx.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ConnectSalesforceActivity_;
import com.telritia.eventx.DisconnectSalesforceActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.fragment.FragmentSettings;
import com.telritia.eventx.helper.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Salesforce connect and disconnect from settings. */
@RunWith(RobolectricTestRunner.class)
public class SalesforceTest extends MeTestBase {

    /** Starts the screen settings asked for, returns its result to settings once it finished. */
    private static <T extends Activity> T open(FragmentSettings settings, Class<T> expected) {
        // peek leaves the request queued so that returnResult can take it later.
        Intent started = shadowOf(settings.getActivity()).peekNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static void returnResult(FragmentSettings settings, Activity screen) {
        ShadowActivity main = shadowOf(settings.getActivity());
        Intent started = main.getNextStartedActivityForResult().intent;
        // The screen must have finished itself after its dialog was confirmed before its result is
        // passed on.
        assertTrue(screen.isFinishing());
        main.receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void connectCallbackSetsThePref() throws Exception {
        String email = signIn(false);
        FragmentSettings settings = openSettings();
        settings.findPreference(settings.getString(R.string.Pref_Salesforce)).performClick();
        Activity connect = open(settings, ConnectSalesforceActivity_.class);

        WebView web = connect.findViewById(R.id.webView);
        String callback = followPage(web);
        // The server redirects to the app's custom-scheme callback, which carries a data
        // parameter.
        assertTrue(callback, callback.startsWith("pocknet://auth/salesforce/callback?data="));
        // The connect screen reacts when the page starts loading, so the callback is delivered
        // through onPageStarted.
        shadowOf(web).getWebViewClient().onPageStarted(web, callback, null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(connect.getString(R.string.msg_connect_salesforce_successfully), shadowOf(done).getMessage());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(500);
        returnResult(settings, connect);

        assertTrue(PreferenceManager.isSalesforceConnected(settings.getContext()));
        assertTrue(server.backend().userNamed(email).get("salesforce_connected").asBoolean());
        // Once connected, the preference's title switches to the disconnect text.
        assertEquals(settings.getString(R.string.settings_disconnect_salesforce),
                settings.findPreference(settings.getString(R.string.Pref_Salesforce)).getTitle());
    }

    @Test
    public void disconnectClearsThePref() throws Exception {
        String email = signIn(false);
        FragmentSettings settings = openSettings();
        // The pref is set by hand so that the click starts the disconnect screen instead of the
        // connect one.
        PreferenceManager.setSalesforceConnected(settings.getContext(), true);
        settings.findPreference(settings.getString(R.string.Pref_Salesforce)).performClick();
        Activity disconnect = open(settings, DisconnectSalesforceActivity_.class);
        // The disconnect screen calls the server with no user input, so the settle comes before
        // its dialog is read.
        AppTestSupport.settle(3000);

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(disconnect.getString(R.string.msg_disconnect_salesforce_successfully), shadowOf(done).getMessage());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(500);
        returnResult(settings, disconnect);

        assertFalse(PreferenceManager.isSalesforceConnected(settings.getContext()));
        assertFalse(server.backend().userNamed(email).get("salesforce_connected").asBoolean());
    }
}
