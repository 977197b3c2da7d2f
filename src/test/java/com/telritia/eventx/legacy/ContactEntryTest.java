/*
 * Drives the contact entry screen through the flow that follows an attendee scan. A contact saved
 * from a scanned token is opened in CREATE_FROM_ATTENDEE mode, which starts an Interest tag
 * picker, and that picker starts a Buyer type picker. The test picks one suggested tag on each,
 * replays each finished picker's result to the activity that started it, and saves. It then checks
 * the local ContactTag rows and the contact the fake server received from the booth sync. tap
 * clicks a tag by its text, and handBack replays a result.
 */
package com.telritia.eventx.legacy;

import com.telritia.eventx.AppTestCase;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactEntryActivity;
import com.telritia.eventx.ContactEntryActivity_;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.ContactTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactEntryTest extends AppTestCase {

    @Test
    public void scannedAttendeeIsSavedWithThePrefixTags() throws Exception {
        Exhibitor.signIn(app, "entry@exhibitor.example");
        Contact scanned = new Contact();
        scanned.attendeeToken = "AFBE25-ATT-3001-KQ7";
        scanned.createdFrom = "attendee_qrcode";
        // The contact is saved first so it has a uuid the entry screen can load by.
        NativeDBHelper.saveNewContact(app, scanned, Exhibitor.BOOTH);

        Intent open = new Intent(app, ContactEntryActivity_.class)
                .putExtra("boothId", Exhibitor.BOOTH).putExtra("contactUuid", scanned.uuid)
                .putExtra("mode", ContactEntryActivity.Mode.CREATE_FROM_ATTENDEE)
                .putExtra("startTime", System.currentTimeMillis());
        // setup takes the activity through create, start and resume. settle then lets its
        // background work finish before the started picker is followed.
        Activity entry = Robolectric.buildActivity(ContactEntryActivity_.class, open).setup().get();
        AppTestSupport.settle(1000);

        // Robolectric records started activities without launching them, so the next screen is
        // built from the intent the entry screen issued.
        Activity interest = AppTestSupport.followStartedActivity(entry);
        assertEquals("Interest", interest.getTitle().toString());
        tap(interest, R.id.htvTagsSuggested, "Oolong");
        shadowOf(interest).clickMenuItem(R.id.action_done);
        Activity buyer = AppTestSupport.followStartedActivity(interest);
        assertEquals("Buyer type", buyer.getTitle().toString());
        tap(buyer, R.id.htvTagsSuggested, "Retailer");
        shadowOf(buyer).clickMenuItem(R.id.action_done);
        // Results are replayed innermost first. The buyer picker was started by the interest
        // picker, so its result goes there before the interest picker's result goes to the entry
        // screen.
        handBack(buyer, interest);
        handBack(interest, entry);

        shadowOf(entry).clickMenuItem(R.id.action_save);
        AppTestSupport.settle(1000);

        assertTrue(entry.isFinishing());
        List<String> tags = new ArrayList<>();
        for (ContactTag tag : AppDB_.getInstance_(app).contactTags.queryForEq("contact_uuid", scanned.uuid)) {
            tags.add(tag.name);
        }
        // Each tag is stored as question, space, colon, space, answer, in the order the pickers
        // ran.
        assertEquals(Arrays.asList("Interest : Oolong", "Buyer type : Retailer"), tags);
        // the screen starts the booth's sync on save
        for (int i = 0; i < 100 && server.backend().contactsOfBooth(Exhibitor.BOOTH).isEmpty(); i++) {
            // The loop ends as soon as the server has a contact for the booth, or after 100 rounds
            // of settling.
            AppTestSupport.settle(100);
        }
        ObjectNode onServer = server.backend().contactsOfBooth(Exhibitor.BOOTH).get(0);
        assertEquals("AFBE25-ATT-3001-KQ7", onServer.get("attendee_token").asText());
        // tag_list must reach the server as a JSON array in the same order as the local tags.
        assertEquals("[\"Interest : Oolong\",\"Buyer type : Retailer\"]", onServer.get("tag_list").toString());
    }

    /**
     * Clicks the first TextView child whose text equals text. When none matches, it fails and
     * lists the visible texts, so the message shows what was actually offered.
     */
    private static void tap(Activity screen, int tagsView, String text) {
        ViewGroup tags = screen.findViewById(tagsView);
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            if (tag instanceof TextView && text.contentEquals(((TextView) tag).getText())) {
                tag.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not among " + AppTestSupport.visibleTexts(tags));
    }

    /**
     * Requires from to have finished first. The pending request is taken from to, because to
     * started from for a result. to then receives from's result code and result intent for that
     * request.
     */
    private static void handBack(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
