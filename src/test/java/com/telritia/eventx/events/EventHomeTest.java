/*
 * Checks the event home built from the server's menu. After an exhibitor signs in and the sync
 * ends, tapping the event shows the menu rows and the badges for new meetings and notifications.
 * Menu rows then start their screens with party 101 and booth 201 as extras. The second test
 * builds a MenuBar straight from a JSON array to see how an unknown tab is typed.
 */
package com.telritia.eventx.events;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telritia.eventx.ActivityEventMore;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.AttendeeListActivity_;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.NotificationListActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.model.MenuBar;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event home shows the server's menu rows and badges, and a row opens its module. */
@RunWith(RobolectricTestRunner.class)
public class EventHomeTest extends EventsTestBase {

    @Test
    public void menuRowOpensItsModule() {
        signIn(true);
        EventXMainActivity main = syncedMain();
        View window = main.getWindow().getDecorView();
        clickText(window, "Asia Food & Beverage Expo 2025");
        AppTestSupport.settle(5000);

        List<String> rows = AppTestSupport.visibleTexts(main.findViewById(R.id.menuRecyclerview));
        // Row index 1 must be the my-QR-code entry, so the order of the rows matters.
        assertEquals(main.getString(R.string.event_myqrcode), rows.get(1));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("Registration Info", "Attendees", "Notifications")));
        // the server has a meeting and notifications newer than this device has seen
        assertEquals(View.VISIBLE, window.findViewById(R.id.meeting_button_badge).getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.notification_button_badge).getVisibility());

        clickText(main.findViewById(R.id.menuRecyclerview), "Notifications");
        // getNextStartedActivity removes the intent it returns, so each click's checks see only
        // the start that click made.
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityEventMore.class.getName(), more.getComponent().getClassName());
        assertEquals(MenuBar.Notification, more.getIntExtra("moreItemType", 0));
        assertEquals(201, more.getIntExtra("boothId", 0));
        // The module screen is built from the captured intent; for the notification type it is
        // expected to go straight on to the notification list of party 101.
        Activity module = Robolectric.buildActivity(ActivityEventMore.class, more).setup().get();
        Intent list = shadowOf(module).getNextStartedActivity();
        assertEquals(NotificationListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals(101, list.getIntExtra("partyId", 0));

        clickText(main.findViewById(R.id.menuRecyclerview), "Attendees");
        Intent attendees = shadowOf(main).getNextStartedActivity();
        assertEquals(AttendeeListActivity_.class.getName(), attendees.getComponent().getClassName());
        assertEquals(101, attendees.getIntExtra("partyId", 0));
    }

    @Test
    public void aTabTheAppDoesNotKnowTakesNoOtherTabsType() throws Exception {
        // getMenuItem(1) is the first JSON entry, the contacts tab, and getMenuItem(2) is the
        // unknown key, which must get -1 and not the type of a neighbouring tab.
        MenuBar bar = new MenuBar(app, new JSONArray("[{\"contacts\":{}},{\"new_tab\":{}}]"));
        assertEquals(-1, bar.getMenuItem(2).getType());
        assertEquals(MenuBar.Contacts, bar.getMenuItem(1).getType());
    }
}
