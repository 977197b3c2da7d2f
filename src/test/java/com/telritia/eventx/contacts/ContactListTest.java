/*
 * Fills an exhibitor's booth with local contacts at chosen creation times, opens the contacts tab
 * of the main screen and reads its visible texts. The first test checks paging by 36 under day
 * headers whose counts cover the rows loaded, plus the banner and sub-list for contacts still
 * waiting for update. The second test deletes a row and runs ContactListService, started from the
 * intent the screen issued, against the test server: the delete stays local, marked destroyed and
 * dirty, until the next sync removes it on the server and then locally.
 */
package com.telritia.eventx.contacts;

import com.telritia.eventx.AppTestCase;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactSubListActivity;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.service.ContactListService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab of the main screen: pages of 36 under day headers, the waiting banner, delete. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest extends AppTestCase {

    /**
     * Both fixed once per test, so every chosen time and header is measured from the same moment.
     */
    private final long now = System.currentTimeMillis();
    private final long startOfToday = startOfDay(now);

    /**
     * Local midnight of the given time, in the default time zone, found by zeroing every field
     * below the day.
     */
    private static long startOfDay(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * Saves the contact, then overwrites createdAt and updates the stored row, so the list groups
     * and orders it by the chosen time.
     */
    private Contact met(String name, String attendeeToken, long createdAt) throws Exception {
        Contact contact = new Contact();
        contact.name = name;
        contact.attendeeToken = attendeeToken;
        NativeDBHelper.saveNewContact(app, contact, Exhibitor.BOOTH);
        contact.createdAt = new Date(createdAt);
        app.db.contacts.update(contact);
        return contact;
    }

    /** The n-th contact met today, in minutes (or less, just after midnight) before now. */
    private long today(int n) {
        // The step is a minute, or a hundredth of the time since midnight if that is shorter: at
        // 10:00 it is 60000 ms, so n = 40 is 40 minutes ago; at 00:10 it is 6000 ms, so n = 40 is
        // 4 minutes ago, and any n up to 100 stays within today.
        return now - n * Math.min(60000, (now - startOfToday) / 100);
    }

    private String header(long day, int count) {
        // Built the way the expected headers read, the formatted date followed by the count in
        // brackets, for example "(36)".
        return DateUtils.formatDateTime(app, day, DateUtils.FORMAT_SHOW_DATE) + "(" + count + ")";
    }

    private EventXMainActivity contactsTab() {
        EventXMainActivity main = Robolectric.buildActivity(EventXMainActivity.class).setup().get();
        AppTestSupport.settle(1000);
        ((TabLayout) main.findViewById(R.id.xtabs)).getTabAt(1).select();
        AppTestSupport.settle(2000);
        return main;
    }

    private static List<String> texts(Activity activity) {
        return AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Runs the sync service as the screen starts it, until the server holds that many contacts. */
    private void runSync(Intent start, final int serverContacts) throws Exception {
        // Checks that the intent the screen started targets the sync service before running it.
        assertEquals(ContactListService.class.getName(), start.getComponent().getClassName());
        // Creates the service and delivers a start with flags 0 and start id 1; await then polls
        // the server until the booth holds the expected count, for up to 20000.
        Robolectric.buildService(ContactListService.class, start).create().startCommand(0, 1);
        await("sync", 20000, () -> server.backend().contactsOfBooth(Exhibitor.BOOTH).size() == serverContacts);
    }

    @Test
    public void pagesOf36UnderDayHeadersAndWaitingSubList() throws Exception {
        Exhibitor.signInAndPickEvent(app, "list@exhibitor.example");
        // The one waiting contact: no name, only a badge token, dated now.
        met(null, "AFBE25-ATT-3001-KQ7", now);
        for (int i = 0; i < 60; i++) {
            // Contacts 0 to 39 fall today, newest first; contacts 40 to 59 fall in the hour before
            // midnight, so the totals are 41 today, counting the waiting one, and 20 yesterday.
            met("Contact " + i, null, i < 40 ? today(i + 1) : startOfToday - 1 - i * 60000L);
        }
        EventXMainActivity main = contactsTab();

        List<String> firstPage = texts(main);
        // The first page holds 36 rows, the waiting contact plus contacts 0 to 34, so today's
        // header counts 36 and contact 35 is not shown yet.
        assertTrue(firstPage.toString(), firstPage.contains(header(now, 36)));
        assertTrue(firstPage.contains("Waiting for update"));
        assertTrue(firstPage.contains("Contact 34"));
        assertFalse(firstPage.contains("Contact 35"));

        NestedScrollView list = main.findViewById(R.id.nestedscrollview);
        // Scrolling to the bottom loads the next page, after which today's header counts all 41
        // and yesterday's appears with 20.
        list.scrollTo(0, list.getChildAt(0).getHeight());
        AppTestSupport.settle(2000);
        List<String> bothPages = texts(main);
        assertTrue(bothPages.toString(), bothPages.contains(header(now, 41)));
        assertTrue(bothPages.contains(header(startOfToday - 1, 20)));
        assertTrue(bothPages.contains("Contact 59"));

        main.findViewById(R.id.waiting_layout).performClick();
        // The banner counts the single contact that has a badge token and no name.
        assertTrue(texts(main).contains("1 contacts waiting for update"));
        Activity waiting = AppTestSupport.followStartedActivity(main);
        assertEquals(ContactSubListActivity.class, waiting.getClass());
        AppTestSupport.settle(500);
        List<String> waitingTexts = texts(waiting);
        assertTrue(waitingTexts.toString(), waitingTexts.contains("Waiting for update"));
        // The sub-list holds only the waiting contact, none of the named ones.
        assertFalse(waitingTexts.contains("Contact 0"));
    }

    private static View row(Activity activity, String name) {
        // Returns the first row whose visible texts include the name.
        ViewGroup rows = activity.findViewById(R.id.lstContacts);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(rows.getChildAt(i)).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void deleteIsSoftUntilTheNextSyncRemovesItOnTheServer() throws Exception {
        Exhibitor.signInAndPickEvent(app, "delete@exhibitor.example");
        // Three contacts, the third being the waiting badge scan that the sync resolves.
        met("Ann Lee", null, today(1));
        Contact ben = met("Ben Ortiz", null, today(2));
        met(null, "AFBE25-ATT-3001-KQ7", today(3));
        EventXMainActivity main = contactsTab();
        assertTrue(texts(main).contains("1 contacts waiting for update"));
        // The start intent the screen issued is kept and reused for the second sync below.
        Intent sync = shadowOf(app).getNextStartedService();
        runSync(sync, 3);
        // the badge scan came back with the attendee's card: nothing waits any more
        List<String> synced = texts(main);
        assertTrue(synced.toString(), synced.contains("Mei Chan"));
        assertFalse(synced.contains("1 contacts waiting for update"));
        assertTrue(synced.contains(header(now, 3)));

        row(main, "Ben Ortiz").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(500);
        List<String> shown = texts(main);
        assertFalse(shown.contains("Ben Ortiz"));
        assertTrue(shown.toString(), shown.contains(header(now, 2)));
        // The delete is soft: the row stays locally marked destroyed and dirty, and the server
        // still holds all three contacts.
        Contact deleted = NativeDBHelper.queryContactByUUID(app, ben.uuid);
        assertTrue(deleted.destroyed);
        assertTrue(deleted.dirty);
        assertEquals(3, server.backend().contactsOfBooth(Exhibitor.BOOTH).size());

        // the next sync (a pull on the list, the auto-refresh or coming back online start the same)
        runSync(sync, 2);
        assertFalse(server.backend().contactsOfBooth(Exhibitor.BOOTH).toString().contains("Ben Ortiz"));
        assertNull(NativeDBHelper.queryContactByUUID(app, ben.uuid));
    }
}
