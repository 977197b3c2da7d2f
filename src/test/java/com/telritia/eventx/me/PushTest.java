/*
 * Covers push: opening the party list registers the OneSignal player id with the server and the
 * prefs, and an opened notification leads to a screen chosen from its JSON payload. The open
 * helper delivers a notification through OneSignal and returns the next activity the application
 * started, so each call uses up one started intent.
 */
package com.telritia.eventx.me;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OneSignal;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.NotificationListActivity_;
import com.telritia.eventx.SplashActivity_;
import com.telritia.eventx.fragment.FragmentEventDetail;
import com.telritia.eventx.helper.OneSignalHelper;
import com.telritia.eventx.helper.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration and the routing of an opened notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends MeTestBase {

    private static Intent open(String payload) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fails the test if deliverNotificationOpened returns false.
        assertTrue(OneSignal.deliverNotificationOpened("News", "Something happened", new JSONObject(payload)));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void partyListRegistersThePlayerId() {
        String email = signIn(false);
        Robolectric.buildActivity(EventXMainActivity.class).setup();
        AppTestSupport.settle(3000);

        assertNotNull(OneSignalHelper.PlayerID);
        // The same player id must appear as the user's push_token on the server and as the locally
        // saved push token.
        assertEquals(OneSignalHelper.PlayerID, server.backend().userNamed(email).get("push_token").asText());
        assertEquals(OneSignalHelper.PlayerID, PreferenceManager.getPushToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void openedNotificationsRouteByPayload() throws Exception {
        signIn(true);
        Exhibitor.syncParties();

        // A party_id with a module key opens the main screen. Building the screen from that intent
        // selects party 101 and shows FragmentEventDetail inside one of the tabs.
        Intent event = open("{\"party_id\":101,\"module\":\"agenda\"}");
        assertEquals(EventXMainActivity.class.getName(), event.getComponent().getClassName());
        EventXMainActivity main = Robolectric.buildActivity(EventXMainActivity.class, event).setup().get();
        AppTestSupport.settle(3000);
        assertEquals(101, EventXMainActivity.mParty.id);
        boolean detailShown = false;
        // The detail fragment sits in a tab's child fragment manager under main_content_fragment,
        // so every top-level fragment is searched.
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            detailShown |= tab.getChildFragmentManager().findFragmentById(com.telritia.eventx.R.id.main_content_fragment) instanceof FragmentEventDetail;
        }
        assertTrue(detailShown);

        // An expo_party_id leads to the notification list, with the party passed as the partyId
        // extra.
        Intent notifications = open("{\"expo_party_id\":101}");
        assertEquals(NotificationListActivity_.class.getName(), notifications.getComponent().getClassName());
        assertEquals(101, notifications.getIntExtra("partyId", 0));

        // An unknown party id and a bare URL both fall back to the splash screen.
        assertEquals(SplashActivity_.class.getName(), open("{\"party_id\":999}").getComponent().getClassName());
        assertEquals(SplashActivity_.class.getName(), open("{\"url\":\"https://example.org\"}").getComponent().getClassName());
    }
}
