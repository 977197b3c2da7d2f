/*
 * Signs a user up through the screens, binds a ticket of the forum through the API, then ends the
 * session in one of three ways. These are the settings log-out item, a rejected token on resume,
 * and a minimum app version the server raises. Each path is checked by the screen started or
 * finished, by the stored access, and by the parties table in the local database. The minimum
 * version is reset after every test so that a raised value does not carry into the next one.
 */
package com.telritia.eventx.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telritia.eventx.AppTestCase;
import com.telritia.eventx.ApplicationUpdateActivity_;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.TicketReferenceRequest;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.fragment.FragmentSettings;
import com.telritia.eventx.helper.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.springframework.web.client.HttpClientErrorException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Sign out from settings, the session-expired logout on a 401, the update screen on a 400. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends AppTestCase {

    @After
    public void resetBackend() {
        server.backend().setMinimumAppVersion(0);
    }

    /** Signs up through the screens, holding a ticket of the forum, and returns the main screen it lands on. */
    private static ActivityController<EventXMainActivity> signedInMain(String email) {
        Activity signUp = SignInTest.openSignInFromStart();
        signUp.findViewById(R.id.switch_type).performClick();
        SignInTest.submit(signUp, email, "long-enough");
        // The intent for the main screen is captured before the ticket is bound. The main screen
        // is built from it afterwards, so it loads with the ticket already bound and partyRows
        // reads one.
        Intent landing = shadowOf(signUp).getNextStartedActivity();
        new ApiClient(signUp).user.bindingTicketReference(new TicketReferenceRequest() {{
            ticket_code = "RLFTICKET0001";
        }});
        ActivityController<EventXMainActivity> main = Robolectric.buildActivity(EventXMainActivity.class, landing).setup();
        AppTestSupport.settle(5000);
        return main;
    }

    private static long partyRows() throws Exception {
        return AppDB_.getInstance_(RuntimeEnvironment.getApplication()).parties.countOf();
    }

    @Test
    public void signingOutFromSettingsRevokesTheTokenAndEmptiesTheApp() throws Exception {
        EventXMainActivity main = signedInMain("leaving@example.com").get();
        assertEquals(1, partyRows());
        String token = PreferenceManager.getAccessToken(main);

        ((TabLayout) main.findViewById(R.id.xtabs)).getTabAt(4).select();
        AppTestSupport.settle(2000);
        FragmentSettings settings = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentSettings) {
                settings = (FragmentSettings) fragment;
            }
        }
        // Finds the log-out preference by its displayed string, then confirms the dialog it opens
        // with the positive button.
        settings.findPreference(main.getString(R.string.log_out)).performClick();
        AppTestSupport.settle(2000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(5000);

        assertEquals(EventXMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceManager.isAccessSet(main));
        assertEquals(0, partyRows());
        // Puts the old token back after log-out to prove the server revoked it, and not just that
        // the app forgot it. The expected outcome is a 401.
        PreferenceManager.setAccess(main, token, "Bearer");
        try {
            new ApiClient(main).user.getUser();
            fail("the revoked token still works");
        } catch (HttpClientErrorException e) {
            assertEquals(401, e.getStatusCode().value());
        }
    }

    @Test
    public void a401ShowsTheSessionExpiredDialogThenLogsOut() throws Exception {
        ActivityController<EventXMainActivity> controller = signedInMain("expired@example.com");
        EventXMainActivity main = controller.get();
        // Stores a token the server does not accept. The pause and resume cycle is what leads the
        // main screen to make a request, which then fails with the session-expired dialog.
        PreferenceManager.setAccess(main, "revoked-token", "Bearer");

        controller.pause().resume();
        AppTestSupport.settle(5000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.session_expired_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(5000);

        assertTrue(main.isFinishing());
        assertFalse(PreferenceManager.isAccessSet(main));
        assertEquals(0, partyRows());
    }

    @Test
    public void a400OpensTheUpdateScreen() {
        ActivityController<EventXMainActivity> controller = signedInMain("outdated@example.com");
        // Raises the server's minimum app version before resuming, so the resumed screen's request
        // gets the 400 that opens the update screen.
        server.backend().setMinimumAppVersion(113);
        controller.pause().resume();
        AppTestSupport.settle(5000);

        // Other activities may have been started first, so started intents are drained until the
        // update screen's intent turns up, or until none are left.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (update != null && !update.getComponent().getClassName().equals(ApplicationUpdateActivity_.class.getName())) {
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ApplicationUpdateActivity_.class.getName(), update.getComponent().getClassName());
    }
}
