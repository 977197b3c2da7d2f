/*
 * Tests the follow-up mail screen. The first test saves a contact, then runs one booth sync so the
 * contact gets a server id. It stores an alert with a sender name and reply address, opens the
 * screen for that alert and contact, and taps send. It then checks the single mail the fake server
 * recorded, the toast, that the screen closed and that the contact now has followedUpAt set. The
 * second test opens the screen without a contactId and expects it to finish at once.
 */
package com.telritia.eventx.legacy;

import com.telritia.eventx.AppTestCase;
import android.app.Activity;
import android.content.Intent;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactFollowUpActivity_;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Alert;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.service.ContactListService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactFollowUpTest extends AppTestCase {

    @Test
    public void sendsTheMergedFollowUpMailThroughTheServer() throws Exception {
        Exhibitor.signIn(app, "mail@exhibitor.example");
        Contact visitor = new Contact();
        visitor.name = "Ken Ito";
        visitor.email = "ken@buyer.example";
        NativeDBHelper.saveNewContact(app, visitor, Exhibitor.BOOTH);
        Intent sync = new Intent(app, ContactListService.class)
                .putExtra("boothId", Exhibitor.BOOTH).putExtra("partyId", Exhibitor.PARTY);
        // create alone only builds the service. startCommand, with flags 0 and start id 1, runs
        // the sync.
        Robolectric.buildService(ContactListService.class, sync).create().startCommand(0, 1);
        // The local id stays null until the sync writes back the server's id, so the test waits
        // for up to 100 rounds.
        for (int i = 0; i < 100 && NativeDBHelper.queryContactByUUID(app, visitor.uuid).id == null; i++) {
            AppTestSupport.settle(100);
        }
        // Unboxing into int throws a NullPointerException if the sync never set the id.
        int contactId = NativeDBHelper.queryContactByUUID(app, visitor.uuid).id;
        Alert alert = new Alert();
        alert.senderName = "Lotus Tea";
        alert.replyTo = "sales@lotus.example";
        // The screen is opened with alert.id, so the alert has to be stored before the intent is
        // built.
        AppDB_.getInstance_(app).alerts.create(alert);

        Intent open = new Intent(app, ContactFollowUpActivity_.class)
                .putExtra("alertId", alert.id).putExtra("boothId", Exhibitor.BOOTH).putExtra("contactId", contactId);
        Activity followUp = Robolectric.buildActivity(ContactFollowUpActivity_.class, open).setup().get();
        AppTestSupport.settle(500);
        followUp.findViewById(R.id.action_send).performClick();
        // Sending goes through the network in the background, so the test waits before reading
        // what the server recorded.
        AppTestSupport.settle(3000);

        List<ObjectNode> mails = server.backend().mails();
        assertEquals(1, mails.size());
        assertEquals("ken@buyer.example", mails.get(0).get("to").asText());
        // The expected subject joins a fixed greeting and the alert's sender name with a spaced
        // dash.
        assertEquals("Nice to meet you - Lotus Tea", mails.get(0).get("subject").asText());
        // The body doubles as the failure message, so a failed check shows what was sent. The
        // greeting uses the contact's full name.
        assertTrue(mails.get(0).get("body").asText(), mails.get(0).get("body").asText().contains("Hi Ken Ito,"));
        assertTrue(followUp.isFinishing());
        assertEquals(app.getString(R.string.follow_up_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(NativeDBHelper.queryContactByUUID(app, visitor.uuid).followedUpAt);
    }

    @Test
    public void withoutAContactTheScreenCloses() throws Exception {
        Exhibitor.signIn(app, "nomail@exhibitor.example");
        Intent open = new Intent(app, ContactFollowUpActivity_.class)
                .putExtra("alertId", 1).putExtra("boothId", Exhibitor.BOOTH);
        // No contactId extra is given, so the screen has no contact to load and closes during
        // setup.
        Activity followUp = Robolectric.buildActivity(ContactFollowUpActivity_.class, open).setup().get();
        assertTrue(followUp.isFinishing());
    }
}
