/*
 * Drives ActivityTicketReferenceSignIn, whose ACTION_TYPE extra selects onboarding or binding. The
 * steps are ticket code, then email, then either a one-time code for a new account or the password
 * of an existing one, with btn_next advancing each step. One-time codes are read per email from
 * the test server's backend, so the test can type the code that was mailed. Results are checked
 * through the party list of the stored token's account. The last test starts instead from the
 * Activate Event card on the signed-out main screen.
 */
package com.telritia.eventx.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.ActivityTicketReferenceEmailSignIn;
import com.telritia.eventx.ActivityTicketReferenceSignIn;
import com.telritia.eventx.AppTestCase;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.UserRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ticket code, then email, then a one-time code or a password; and binding a ticket signed in. */
@RunWith(RobolectricTestRunner.class)
public class TicketOnboardingTest extends AppTestCase {

    /**
     * Builds the ticket screen with the given action type. This test class uses ticket_onboarding
     * and ticket_binding.
     */
    static Activity ticketScreen(String actionType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTicketReferenceSignIn.class)
                .putExtra(ActivityTicketReferenceSignIn.ACTION_TYPE, actionType);
        return Robolectric.buildActivity(ActivityTicketReferenceSignIn.class, intent).setup().get();
    }

    /**
     * Every step on these screens advances through btn_next, so this helper fills a field, presses
     * it and settles.
     */
    static void enter(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.btn_next).performClick();
        AppTestSupport.settle(5000);
    }

    private static List<String> serverEventNames() {
        List<String> names = new ArrayList<>();
        for (Party party : new ApiClient(RuntimeEnvironment.getApplication()).party.getParties("en").parties) {
            names.add(party.name);
        }
        return names;
    }

    @Test
    public void freeTicketSignsUpANewAccountWithTheMailedOneTimeCode() {
        Activity screen = ticketScreen("ticket_onboarding");
        // A code with a hyphen is refused with onboarding_ticketcode_error, while the same ticket
        // typed in lower case is accepted.
        enter(screen, R.id.et_code, "AFBE-0001");
        assertEquals(screen.getString(R.string.onboarding_ticketcode_error),
                SignInTest.errorOf(screen, R.id.wrapperInput));
        enter(screen, R.id.et_code, "afbevisit0001");
        enter(screen, R.id.etEmail, "New.Visitor@Example.com");
        String firstCode = server.backend().otpFor("new.visitor@example.com");

        // Resending replaces the code, so the code read afterwards must differ from firstCode.
        screen.findViewById(R.id.resend_otp).performClick();
        AppTestSupport.settle(5000);
        AlertDialog resent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.btn_onboarding_resend_otp), shadowOf(resent).getTitle().toString());
        String code = server.backend().otpFor("new.visitor@example.com");
        assertNotEquals(firstCode, code);

        // Five digits fail on the screen with onboarding_input_otp. A wrong six-digit code is then
        // refused with invalid_email_password and starts nothing. The wrong code is 000000 unless
        // that is the real code, in which case it is 111111.
        enter(screen, R.id.etPassword, "12345");
        assertEquals(screen.getString(R.string.onboarding_input_otp), SignInTest.errorOf(screen, R.id.wrapperPassword));
        enter(screen, R.id.etPassword, code.equals("000000") ? "111111" : "000000");
        assertEquals(screen.getString(R.string.invalid_email_password), SignInTest.errorOf(screen, R.id.wrapperPassword));
        assertNull(shadowOf(screen).getNextStartedActivity());

        enter(screen, R.id.etPassword, code);
        Activity main = AppTestSupport.followStartedActivity(screen);
        assertEquals(EventXMainActivity.class, main.getClass());
        AppTestSupport.settle(5000);
        assertTrue(AppTestSupport.visibleTexts(main.getWindow().getDecorView()).contains("Asia Food & Beverage Expo 2025"));
    }

    @Test
    public void backDuringTheEmailCheckLeavesTheCodeScreenUsable() {
        Activity screen = ticketScreen("ticket_onboarding");
        enter(screen, R.id.et_code, "afbevisit0001");
        ((TextView) screen.findViewById(R.id.etEmail)).setText("back.out@example.com");
        // the server answers only after Back has closed the email screen
        synchronized (server.backend()) {
            // While this block holds the backend's lock, the click's request gets no answer. Back
            // and one second of main-looper time therefore run first, and the late answer arrives
            // during the settle without breaking the code screen.
            screen.findViewById(R.id.btn_next).performClick();
            screen.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AppTestSupport.settle(5000);
        assertTrue(screen.findViewById(R.id.et_code).isShown());
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void ticketTiedToAnExistingAccountSignsInWithItsPasswordThenAnotherTicketIsBound() {
        Activity signUp = SignInTest.openSignInFromStart();
        signUp.findViewById(R.id.switch_type).performClick();
        SignInTest.submit(signUp, "mei.chan@harbourmart.example", "harbour-pass");
        Activity first = AppTestSupport.followStartedActivity(signUp);
        AppHelper_.getInstance_(first).logout(new ApiClient(first), false);
        AppTestSupport.settle(5000);

        Activity screen = ticketScreen("ticket_onboarding");
        // A ticket tied to an existing account pre-fills that account's email. The next press
        // therefore needs no typing and leads on to the password step.
        enter(screen, R.id.et_code, "AFBEVISIT0002");
        assertEquals("mei.chan@harbourmart.example", ((TextView) screen.findViewById(R.id.etEmail)).getText().toString());
        screen.findViewById(R.id.btn_next).performClick();
        AppTestSupport.settle(5000);
        enter(screen, R.id.etPassword, "harbour-pass");
        assertEquals(EventXMainActivity.class, AppTestSupport.followStartedActivity(screen).getClass());
        // One event after the ticket shows the earlier sign-up attached none of its own.
        assertEquals(1, serverEventNames().size());

        // In binding mode while signed in, the screen finishes after the code and the account then
        // holds both events.
        Activity binding = ticketScreen("ticket_binding");
        enter(binding, R.id.et_code, "RLFTICKET0001");
        assertTrue(binding.isFinishing());
        assertTrue(serverEventNames().contains("Regional Logistics Forum"));
        assertTrue(serverEventNames().contains("Asia Food & Beverage Expo 2025"));
    }

    @Test
    public void signedOutTheActivateEventCardTakesCodeAndEmailThenThePassword() {
        // The account exists only on the server, so the main screen built below is still signed
        // out.
        new ApiClient(app).user.signUp(new UserRegistrationRequest() {{
            fields = new UserRegistration() {{
                email = "ticket.holder@example.com";
                password = "holder-pass";
            }};
        }});
        Activity main = Robolectric.buildActivity(EventXMainActivity.class).setup().get();
        AppTestSupport.settle(5000);
        RecyclerView cards = main.findViewById(R.id.gdParties);
        // The first card in the signed-out list is the Activate Event card, and tapping it starts
        // the email variant of ticket sign-in.
        assertEquals("Activate Event", AppTestSupport.visibleTexts(cards.getChildAt(0)).get(0));
        cards.getChildAt(0).performClick();
        Activity screen = AppTestSupport.followStartedActivity(main);
        assertEquals(ActivityTicketReferenceEmailSignIn.class, screen.getClass());

        ((TextView) screen.findViewById(R.id.et_code)).setText("AFBEEXHIB0003");
        // Code and email are submitted together on this screen. The password step then shows the
        // email exactly as it was typed, in mixed case.
        enter(screen, R.id.et_email, "Ticket.Holder@example.com");
        assertEquals("Ticket.Holder@example.com", ((TextView) screen.findViewById(R.id.pwd_email)).getText().toString());
        enter(screen, R.id.etPassword, "holder-pass");
        Activity signedIn = AppTestSupport.followStartedActivity(screen);
        assertEquals(EventXMainActivity.class, signedIn.getClass());
        AppTestSupport.settle(5000);
        assertTrue(AppTestSupport.visibleTexts(signedIn.getWindow().getDecorView()).contains("Asia Food & Beverage Expo 2025"));
        assertEquals(1, serverEventNames().size());
    }
}
