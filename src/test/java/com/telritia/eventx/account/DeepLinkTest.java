/*
 * Opens a link as a VIEW intent on the splash screen, follows it to the main screen, and checks
 * where the main screen routes from there. Signed out, a get_event link opens the event detail
 * screen and leaves the event's name in EventXMainActivity.eventInfo. Signed in, the same kind of
 * link joins the event, which shows as a toast and in the server's party list. A ticket extra on
 * the main screen's intent starts the ticket screen in binding mode and passes the code on.
 */
package com.telritia.eventx.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telritia.eventx.ActivityEventDetail;
import com.telritia.eventx.ActivityTicketReferenceSignIn;
import com.telritia.eventx.AppTestCase;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.SplashActivity_;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.model.api.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The get_event and ticket link values reach the main screen and route from there. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AppTestCase {

    /**
     * Returns the activity the splash screen started, not the splash itself. The settle after each
     * step gives the started screen time to run its own start-up before callers inspect what it
     * launched next.
     */
    private static Activity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, view).setup().get();
        AppTestSupport.settle(5000);
        Activity main = AppTestSupport.followStartedActivity(splash);
        AppTestSupport.settle(5000);
        return main;
    }

    @Test
    public void signedOutTheEventLinkPreviewsTheEvent() {
        Activity main = openLink("eventx://open?get_event=AFBE25");
        assertEquals(ActivityEventDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Asia Food & Beverage Expo 2025", EventXMainActivity.eventInfo.name);
    }

    @Test
    public void signedInTheEventLinkJoinsTheEventAndATicketLinkOpensTicketBinding() {
        // Signs up a fresh account first so that the link below runs signed in. The party count of
        // one then shows the join added only this event.
        Activity signUp = SignInTest.openSignInFromStart();
        signUp.findViewById(R.id.switch_type).performClick();
        SignInTest.submit(signUp, "joiner@example.com", "join-me-now");

        Activity main = openLink("eventx://open?get_event=RLF26");
        assertEquals(main.getString(R.string.join_event_succeed, "Regional Logistics Forum"), ShadowToast.getTextOfLatestToast());
        List<String> names = new ArrayList<>();
        for (Party party : new ApiClient(main).party.getParties("en").parties) {
            names.add(party.name);
        }
        assertEquals(1, names.size());
        assertTrue(names.contains("Regional Logistics Forum"));

        // Builds the main screen directly with a ticket extra instead of a link, which checks that
        // the extra alone routes to binding with its action type and code.
        Intent ticketLink = new Intent(main, EventXMainActivity.class).putExtra("ticket", "AFBEVISIT0001");
        Activity linked = Robolectric.buildActivity(EventXMainActivity.class, ticketLink).setup().get();
        Intent binding = shadowOf(linked).getNextStartedActivity();
        assertEquals(ActivityTicketReferenceSignIn.class.getName(), binding.getComponent().getClassName());
        assertEquals("ticket_binding", binding.getStringExtra(ActivityTicketReferenceSignIn.ACTION_TYPE));
        assertEquals("AFBEVISIT0001", binding.getStringExtra(ActivityTicketReferenceSignIn.TICKET_CODE));
    }
}
