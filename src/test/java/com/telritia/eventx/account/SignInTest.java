/*
 * Exercises email and password accounts through the screens. The flows covered are sign-up from
 * the signed-out main screen, a second sign-in that the server answers with a multi-session
 * dialog, form validation errors, the two-step launch screen with a mailed temporary password, and
 * forgot-password for an unknown address. The package-level helpers for opening the sign-in
 * screen, submitting it and reading a field error are also used by the other account tests.
 * Server-side checks ask the server which account owns the stored token, so a matching email
 * proves the sign-in reached the server and not just the screen.
 */
package com.telritia.eventx.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telritia.eventx.ActivityEmailPasswordSignIn;
import com.telritia.eventx.ActivityLaunch;
import com.telritia.eventx.AppTestCase;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.SplashActivity_;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.UserRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up and sign-in with email and password, from the main screen's sign-in entry. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestCase {

    /** The launcher, then the signed-out main screen's avatar, opens the sign-in screen. */
    static Activity openSignInFromStart() {
        // The package manager's launch intent is the one the launcher sends, so the flow starts
        // through the splash screen as a user's tap would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, launch).setup().get();
        AppTestSupport.settle(5000);
        Activity main = AppTestSupport.followStartedActivity(splash);
        AppTestSupport.settle(5000);
        // Selecting android.R.id.home stands for tapping the toolbar's home item, which on the
        // signed-out main screen opens the sign-in screen.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Activity signIn = AppTestSupport.followStartedActivity(main);
        assertEquals(ActivityEmailPasswordSignIn.class, signIn.getClass());
        return signIn;
    }

    /**
     * Expects the screen to hold et_email, etPassword and btnSignIn. Whether the click signs up or
     * signs in depends on whether switch_type was toggled beforehand. The settle gives the request
     * and any screen it starts time to finish before the caller asserts.
     */
    static void submit(Activity screen, String email, String password) {
        ((TextView) screen.findViewById(R.id.et_email)).setText(email);
        ((TextView) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.btnSignIn).performClick();
        AppTestSupport.settle(5000);
    }

    /**
     * Returns an empty string when no error is set, so callers can compare the result with
     * assertEquals directly.
     */
    static String errorOf(Activity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? "" : error.toString();
    }

    /**
     * Builds an ApiClient on the application context and asks the server for the current user,
     * returning that user's email.
     */
    private static String serverEmailOfStoredToken() {
        return new ApiClient(RuntimeEnvironment.getApplication()).user.getUser().user.email;
    }

    @Test
    public void signUpSignsInAndASecondSessionIsKickedOutOnConfirm() {
        Activity signUp = openSignInFromStart();
        signUp.findViewById(R.id.switch_type).performClick();
        // The mixed-case address is expected back lowercased from the server below.
        submit(signUp, "Ana.Reyes@Example.com", "secret-pass");

        Activity main = AppTestSupport.followStartedActivity(signUp);
        assertEquals(EventXMainActivity.class, main.getClass());
        String firstToken = PreferenceManager.getAccessToken(main);
        assertEquals("ana.reyes@example.com", serverEmailOfStoredToken());
        AppTestSupport.settle(5000);
        // Signed in, the events tab lists the user's own events, not the public ones.
        assertFalse(AppTestSupport.visibleTexts(main.getWindow().getDecorView()).contains("Regional Logistics Forum"));

        // Signing in again while that session lives: the server answers multi_sessions_detected.
        Activity signIn = Robolectric.buildActivity(ActivityEmailPasswordSignIn.class).setup().get();
        submit(signIn, "ana.reyes@example.com", "secret-pass");
        AlertDialog kickOut = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(signIn.getString(R.string.multiple_session_detected_title), shadowOf(kickOut).getTitle().toString());
        // Confirming the dialog ends the earlier session. The stored token must then differ from
        // firstToken while still belonging to the same account.
        kickOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(5000);

        assertEquals(EventXMainActivity.class, AppTestSupport.followStartedActivity(signIn).getClass());
        assertNotEquals(firstToken, PreferenceManager.getAccessToken(signIn));
        assertEquals("ana.reyes@example.com", serverEmailOfStoredToken());
    }

    @Test
    public void aFreeTicketForAnAccountSignedInElsewhereKicksTheOtherSessionOut() {
        // Creates the account and a live session through the API only, so the ticket flow below
        // meets an account that is already signed in elsewhere. The double-brace blocks are
        // anonymous subclasses whose initializers set the request fields.
        new ApiClient(app).user.signUp(new UserRegistrationRequest() {{
            fields = new UserRegistration() {{
                email = "busy.visitor@example.com";
                password = "visitor-pass";
            }};
        }});
        new ApiClient(app).oauth.createToken(new CreateTokenRequest() {{
            username = "busy.visitor@example.com";
            password = "visitor-pass";
        }});

        Activity screen = TicketOnboardingTest.ticketScreen("ticket_onboarding");
        TicketOnboardingTest.enter(screen, R.id.et_code, "afbevisit0001");
        TicketOnboardingTest.enter(screen, R.id.etEmail, "busy.visitor@example.com");
        // In this flow the password step takes the one-time code the backend holds for this email.
        // The kick-out dialog appears only after it has been entered.
        TicketOnboardingTest.enter(screen, R.id.etPassword, server.backend().otpFor("busy.visitor@example.com"));
        AlertDialog kickOut = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.multiple_session_detected_title), shadowOf(kickOut).getTitle().toString());
        kickOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(5000);
        assertEquals(EventXMainActivity.class, AppTestSupport.followStartedActivity(screen).getClass());
    }

    @Test
    public void theFormRejectsBadEmailShortPasswordAndWrongPassword() {
        Activity screen = openSignInFromStart();
        // Empty and malformed emails both get the same email error. The password is long enough
        // that only the email can fail.
        submit(screen, "", "whatever1");
        assertEquals(screen.getString(R.string.onboarding_valid_email_error), errorOf(screen, R.id.email_input));
        submit(screen, "not-an-email", "whatever1");
        assertEquals(screen.getString(R.string.onboarding_valid_email_error), errorOf(screen, R.id.email_input));

        // After switching to sign-up, seven characters are rejected and eight are accepted, so the
        // sign-up minimum is eight characters.
        screen.findViewById(R.id.switch_type).performClick();
        submit(screen, "short@example.com", "1234567");
        assertEquals(screen.getString(R.string.error_invalid_password), errorOf(screen, R.id.wrapperPassword));

        submit(screen, "short@example.com", "12345678");
        assertEquals(EventXMainActivity.class, AppTestSupport.followStartedActivity(screen).getClass());

        // Opens a fresh sign-in screen for the account just created. A wrong password puts
        // invalid_email_password on the password field and starts no screen.
        Activity again = Robolectric.buildActivity(ActivityEmailPasswordSignIn.class).setup().get();
        submit(again, "short@example.com", "wrong-password");
        assertEquals(again.getString(R.string.invalid_email_password), errorOf(again, R.id.wrapperPassword));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void twoStepSignInWithForgotPasswordMailsATemporaryPassword() {
        Activity signUp = openSignInFromStart();
        signUp.findViewById(R.id.switch_type).performClick();
        submit(signUp, "reset.me@example.com", "first-pass");
        Activity main = AppTestSupport.followStartedActivity(signUp);
        // Signs the new account out so that the launch screen below starts signed out.
        AppHelper_.getInstance_(main).logout(new ApiClient(main), false);
        AppTestSupport.settle(5000);

        Activity launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        ((TextView) launch.findViewById(R.id.etEmail)).setText("reset.me@example.com");
        // The first btn_next press checks the email. forget_pwd then asks for a reset, and the
        // same btn_next later signs in with the typed password.
        launch.findViewById(R.id.btn_next).performClick();
        AppTestSupport.settle(5000);
        launch.findViewById(R.id.forget_pwd).performClick();
        AppTestSupport.settle(5000);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launch.getString(R.string.check_reset_password_email, "reset.me@example.com"),
                shadowOf(dialog).getMessage().toString());
        String mail = server.backend().mails().get(server.backend().mails().size() - 1).get("body").asText();
        // Takes the temporary password as the text after the last space of the newest mail's body.
        // For example, a body ending in "password is abc123" gives "abc123".
        String temporary = mail.substring(mail.lastIndexOf(' ') + 1);

        ((TextView) launch.findViewById(R.id.etPassword)).setText(temporary);
        launch.findViewById(R.id.btn_next).performClick();
        AppTestSupport.settle(5000);
        assertEquals(EventXMainActivity.class, AppTestSupport.followStartedActivity(launch).getClass());
        assertEquals("reset.me@example.com", serverEmailOfStoredToken());
    }

    @Test
    public void forgotPasswordForAnEmailWithNoAccountShowsAnErrorAndLetsTheUserGoOn() {
        Activity screen = openSignInFromStart();
        // A failed sign-in for the unknown address comes first, so forget_pwd is pressed from that
        // state. The enabled button afterwards shows the error did not leave the form stuck.
        submit(screen, "nobody@example.com", "whatever1");
        screen.findViewById(R.id.forget_pwd).performClick();
        AppTestSupport.settle(5000);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.unexpected_error), shadowOf(dialog).getMessage().toString());
        assertTrue(screen.findViewById(R.id.btnSignIn).isEnabled());
    }
}
