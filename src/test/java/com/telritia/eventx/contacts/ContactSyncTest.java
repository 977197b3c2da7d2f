/*
 * Drives the booth's contact sync end to end under Robolectric. Contacts are saved locally through
 * NativeDBHelper, then the contacts module of ActivityEventMore is opened, which starts
 * ContactListService, and the service is run until it broadcasts a success. openContactsTab must
 * run before runSync is called again, because it captures into syncIntent the start intent that
 * the later sync reuses. Assertions then read both the local database and the test server's
 * backend, which records upload batch sizes, stored contacts and card URLs.
 */
package com.telritia.eventx.contacts;

import com.telritia.eventx.AppTestCase;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.telritia.eventx.ActivityEventMore;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.SaveContactRequest;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.service.ContactListService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab starts ContactListService, whose worker syncs the booth's contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest extends AppTestCase {

    /**
     * Start intent captured by openContactsTab, kept so a second sync can be started on the same
     * service with the same extras.
     */
    private Intent syncIntent;

    /** Opens the booth's contacts module and runs the sync service it starts. */
    private ServiceController<ContactListService> openContactsTab() throws Exception {
        // The booth, party and Contacts menu item extras select the contacts module, and opening
        // that module asks for the sync service.
        Intent open = new Intent(app, ActivityEventMore.class)
                .putExtra("boothId", Exhibitor.BOOTH).putExtra("partyId", Exhibitor.PARTY)
                .putExtra("moreItemType", MenuBar.Contacts);
        // started and resumed but not laid out (the list's layout is not what this test is about)
        Robolectric.buildActivity(ActivityEventMore.class, open).create().start().postCreate(null).resume();
        // The activity only requests the service: Robolectric records the request without running
        // it, so the test takes it and checks that it targets ContactListService for the test
        // booth.
        Intent start = syncIntent = shadowOf(app).getNextStartedService();
        assertEquals(ContactListService.class.getName(), start.getComponent().getClassName());
        assertEquals(Exhibitor.BOOTH, start.getIntExtra("boothId", 0));
        // create() only runs onCreate; the command is delivered in runSync, so the first sync has
        // finished with a success broadcast before this method returns.
        ServiceController<ContactListService> service = Robolectric.buildService(ContactListService.class, start).create();
        runSync(service, start);
        return service;
    }

    private void runSync(ServiceController<ContactListService> service, Intent start) throws Exception {
        // Broadcasts pile up over the whole test, so the success count is snapshotted first and
        // the wait ends only when it rises past it; after the first sync before is 1, so a second
        // sync waits for count 2 rather than seeing the first success.
        final int before = successes();
        // Flags 0 and start id 1 are passed on to onStartCommand.
        service.withIntent(start).startCommand(0, 1);
        await("sync", 20000, () -> successes() > before);
    }

    /**
     * Counts every recorded broadcast whose action is the success-without-error action; any other
     * action, such as card upload progress, adds 0.
     */
    private int successes() {
        int n = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            n += ContactListService.ACTION_SYNC_SUCCESS_WITHOUT_ERROR.equals(sent.getAction()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the same object it saved, which the save fills in (its uuid and card status are read
     * by later assertions).
     */
    private Contact saveNew(Contact contact) throws Exception {
        NativeDBHelper.saveNewContact(app, contact, Exhibitor.BOOTH);
        return contact;
    }

    @Test
    public void uploadsInBatchesStoresIdsAndErrorsAndFollowsServerChanges() throws Exception {
        Exhibitor.signIn(app, "sync@exhibitor.example");
        List<Contact> visitors = new ArrayList<>();
        // 59 named visitors plus the token-only contact and the bad-email contact make 61 unsynced
        // contacts.
        for (int i = 0; i < 59; i++) {
            Contact c = new Contact();
            c.name = "Visitor " + i;
            visitors.add(saveNew(c));
        }
        // This contact has only an attendee token and no name; after the sync it is expected to
        // carry the name the server holds for that attendee.
        Contact badge = new Contact();
        badge.attendeeToken = "AFBE25-ATT-3001-KQ7";
        saveNew(badge);
        Contact bad = new Contact();
        bad.name = "No Mail";
        bad.email = "not-an-email";
        saveNew(bad);

        ServiceController<ContactListService> service = openContactsTab();

        // The 61 contacts go up as one batch of 50 and one of 11; the server keeps 60 because the
        // contact with the malformed email is refused and stays local with no id and an email
        // error.
        assertEquals(Arrays.asList(50, 11), server.backend().syncUploads());
        assertEquals(60, server.backend().contactsOfBooth(Exhibitor.BOOTH).size());
        Contact synced = NativeDBHelper.queryContactByUUID(app, visitors.get(0).uuid);
        assertNotNull(synced.id);
        assertFalse(synced.dirty);
        Contact scanned = NativeDBHelper.queryContactByUUID(app, badge.uuid);
        assertEquals("Mei Chan", scanned.name);
        Contact failed = NativeDBHelper.queryContactByUUID(app, bad.uuid);
        assertNull(failed.id);
        assertTrue(failed.errors.containsKey("email"));
        Booth booth = NativeDBHelper.getBoothById(app, Exhibitor.BOOTH);
        // The single token-only contact counts as one QR scan against the booth.
        assertEquals(1, booth.qrcodeScanUsage);

        // another device edits one contact and deletes another on the server
        ApiClient otherDevice = new ApiClient(app);
        // The copy is read back from the database, so it carries the server id stored by the first
        // sync.
        final Contact edited = NativeDBHelper.queryContactByUUID(app, visitors.get(1).uuid);
        edited.company = "Harbour Mart";
        // The anonymous SaveContactRequest subclass fills its contact field in an instance
        // initializer.
        otherDevice.contact.updateContact(Exhibitor.BOOTH, edited.id, new SaveContactRequest() {{
            contact = edited;
        }});
        // Deletes the first visitor on the server, using the id it got in the first sync.
        otherDevice.contact.deleteContact(Exhibitor.BOOTH, synced.id);

        // A second run of the same service must pull both server changes down: the edit updates
        // the local row and the delete removes it.
        runSync(service, syncIntent);

        assertEquals("Harbour Mart", NativeDBHelper.queryContactByUUID(app, edited.uuid).company);
        assertNull(NativeDBHelper.queryContactByUUID(app, synced.uuid));
    }

    @Test
    public void uploadsPendingCardImagesWithProgress() throws Exception {
        Exhibitor.signIn(app, "cards@exhibitor.example");
        File card = new File(app.getCacheDir(), "card.jpg");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(jpeg);
        }
        Contact contact = new Contact();
        contact.namecardUploadPath = card.getAbsolutePath();
        saveNew(contact);
        // Saving a contact that has a card upload path marks its card as waiting for upload.
        assertEquals("upload_pending", contact.namecardStatus);

        openContactsTab();

        Contact uploaded = NativeDBHelper.queryContactByUUID(app, contact.uuid);
        assertEquals("recognition_pending", uploaded.namecardStatus);
        assertEquals("pending", uploaded.manualRecognitionStatus);
        String url = null;
        for (ObjectNode onServer : server.backend().contactsOfBooth(Exhibitor.BOOTH)) {
            // Keeps the namecard_url of the server row whose uuid matches this contact; every
            // other row leaves url unchanged.
            url = contact.uuid.equals(onServer.get("uuid").asText()) ? onServer.get("namecard_url").asText() : url;
        }
        assertEquals(url, uploaded.namecardUrl);
        // -2 means no upload-progress broadcast was seen; the loop keeps the value from the last
        // one, which must be 1.
        float progress = -2;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (ContactListService.ACTION_UPLOAD_NAMECARD.equals(sent.getAction())) {
                progress = sent.getFloatExtra("namecard_uploading_progress", -2);
            }
        }
        assertEquals(1f, progress, 0f);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The upload notification is posted under the booth id, and its text must be the upload
        // success string.
        Notification done = shadowOf(notifications).getNotification(Exhibitor.BOOTH);
        assertEquals(app.getString(com.telritia.eventx.R.string.notification_upload_namecard_success_content),
                shadowOf(done).getContentText().toString());
    }
}
