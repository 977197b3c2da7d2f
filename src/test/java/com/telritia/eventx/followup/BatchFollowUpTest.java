/*
 * Tests the batch email follow-up screen opened for contacts picked in the contacts list.
 * exhibitorWithContacts signs an exhibitor in, syncs the named contacts to the server and into the
 * local database, and returns their ids; openFollowUp starts the screen through
 * EmailFollowUpController. pick goes through the add-attachment menu item and answers the system
 * picker with a file served by the PickedDocuments provider, whose folder is the per-test
 * temporary folder set in documents. Checks then read the server's sent mails and contacts, the
 * local contacts and alerts, and the screen's dialogs and toasts.
 */
package com.telritia.eventx.followup;

import com.telritia.eventx.AppTestCase;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactBatchFollowUpActivity_;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ContactSyncRequest;
import com.telritia.eventx.controller.EmailFollowUpController;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.model.api.Alert;
import com.telritia.eventx.model.api.Contact;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Email follow-up of the contacts picked in the contacts list, with templates and attachments. */
@RunWith(RobolectricTestRunner.class)
public class BatchFollowUpTest extends AppTestCase {

    /**
     * A contact with this name is created without an email, to show how the batch treats a contact
     * it cannot mail.
     */
    private static final String NO_EMAIL = "Walk-in visitor";
    /**
     * Counts the exhibitors signed in across the class so each test gets a fresh account; emailOf
     * also uses it, so contact addresses differ from test to test.
     */
    private static int users;

    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    @Before
    public void documents() {
        // The provider serves files from the rule's folder, which the rule creates anew for each
        // test.
        PickedDocuments.folder = files.getRoot();
        Robolectric.setupContentProvider(PickedDocuments.class, PickedDocuments.AUTHORITY);
        // Granted so the screen can read the picked document.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void batchFollowUpWithAnAttachmentReachesTheServerMerged() throws Exception {
        ArrayList<Integer> ids = exhibitorWithContacts("Mei Chan", NO_EMAIL, "Tom Wu");
        Activity screen = openFollowUp(ids);
        // One of the three contacts has no email, so the screen warns about 1 and pages through
        // the other 2.
        assertEquals(screen.getString(R.string.error_batch_no_email, 1), latestDialogMessage());
        assertEquals("1 / 2", text(screen, R.id.tvPagerIndicator).getText().toString());
        // The first page is the third contact given, so the pager does not follow the order of the
        // names.
        assertEquals(emailOf("Tom Wu"), text(screen, R.id.tvTo).getText().toString());
        screen.findViewById(R.id.rightNav).performClick();
        AppTestSupport.settle(2000);
        assertEquals("2 / 2", text(screen, R.id.tvPagerIndicator).getText().toString());
        assertTrue(text(screen, R.id.tvMessage).getText().toString().startsWith("Hi Mei Chan,"));
        text(screen, R.id.editSenderName).setText("Ann Lee");
        // A 2000-byte file, written out in full since it is under document's 10000-byte threshold.
        pick(screen, document("price-list.pdf", 2000));

        screen.findViewById(R.id.sendAll).performClick();
        // Sending to everyone involves uploads and several mails, hence the longer settle.
        AppTestSupport.settle(10000);

        for (String name : new String[]{"Mei Chan", "Tom Wu"}) {
            ObjectNode mail = mailTo(emailOf(name));
            assertNotNull("no mail to " + name, mail);
            String body = mail.get("body").asText();
            assertTrue(body, body.startsWith("Hi " + name + ","));
            assertTrue(body, body.contains("at Asia Food & Beverage Expo 2025."));
            assertTrue(body, body.endsWith("Ann Lee"));
            // Each mail carries the single attachment, listed by its file name.
            assertEquals("[\"price-list.pdf\"]", mail.get("attachments").toString());
        }
        for (ObjectNode contact : server.backend().contactsOfBooth(Exhibitor.BOOTH)) {
            // The booth also keeps contacts from earlier tests, so only this test's ids are
            // checked.
            if (ids.contains(contact.get("id").asInt())) {
                // the contact without an email was left out
                assertEquals(contact.toString(), contact.path("email").isNull(), contact.path("followed_up_at").isNull());
            }
        }
        AppDB db = AppDB_.getInstance_(screen);
        for (Integer id : ids) {
            Contact contact = db.contacts.queryForEq("id", id).get(0);
            // Locally as on the server, a contact is marked followed up exactly when it has an
            // email.
            assertEquals(contact.name, contact.email == null, contact.followedUpAt == null);
        }
        List<Alert> alerts = db.alerts.queryForAll();
        // Two alerts are stored, one for each contact that has an email, and the first carries the
        // sender name typed in.
        assertEquals(2, alerts.size());
        assertEquals("Ann Lee", alerts.get(0).getSenderName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInvalidReplyToBlocksSending() throws Exception {
        Activity screen = openFollowUp(exhibitorWithContacts("Mei Chan"));
        // Not a valid address, so sending must stop before any mail or alert.
        text(screen, R.id.editReplyTo).setText("mei at example");

        screen.findViewById(R.id.sendAll).performClick();
        AppTestSupport.settle(5000);

        assertEquals(screen.getString(R.string.error_reply_to_format), latestDialogMessage());
        assertEquals(null, mailTo(emailOf("Mei Chan")));
        assertEquals(0, AppDB_.getInstance_(screen).alerts.countOf());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void attachmentsOverTheSizeLimitsAreRefused() throws Exception {
        Activity screen = openFollowUp(exhibitorWithContacts("Mei Chan"));
        View list = screen.findViewById(R.id.viewAttachmentContainer);

        // One byte over 5 MB is refused on its own with the per-file limit in the message, and the
        // attachment list stays hidden.
        pick(screen, document("video.mp4", 5 * 1024 * 1024 + 1));
        assertEquals(screen.getString(R.string.error_individual_file_size_limit, 5), latestDialogMessage());
        assertEquals(View.GONE, list.getVisibility());

        // Two files of exactly 5 MB are accepted and reach the 10 MB total, so even one more byte
        // is refused with the total limit.
        pick(screen, document("brochure.pdf", 5 * 1024 * 1024));
        pick(screen, document("catalogue.pdf", 5 * 1024 * 1024));
        pick(screen, document("samples.pdf", 1));
        assertEquals(screen.getString(R.string.error_all_attachment_limit, 10), latestDialogMessage());
        // The label shows the total with two decimals against the 10 MB limit.
        assertEquals("Attachments: 10.00 MB of 10 MB", text(screen, R.id.labelAttachment).getText().toString());
    }

    @Test
    public void aSavedTemplateIsLoadedBack() throws Exception {
        ArrayList<Integer> ids = exhibitorWithContacts("Mei Chan");
        Activity screen = openFollowUp(ids);
        // Edit mode offers the template buttons and the save item used next.
        menu(screen, R.id.action_edit_batch);
        screen.findViewById(R.id.btnTemplate2).performClick();
        text(screen, R.id.editSubject).setText("Our samples");
        text(screen, R.id.editMessage).setText("Dear {{name}},\n\nthe samples are on their way.");
        menu(screen, R.id.action_save);
        assertEquals("Template 2 saved.", ShadowToast.getTextOfLatestToast());
        // The first screen is finished before a new one opens, so the template has to come back
        // from storage, not from the live screen.
        screen.finish();

        Activity again = openFollowUp(ids);
        again.findViewById(R.id.btnTemplate2).performClick();
        assertEquals("Our samples", text(again, R.id.editSubject).getText().toString());
        // line breaks included
        assertEquals("Dear {{name}},\n\nthe samples are on their way.", text(again, R.id.editMessage).getText().toString().trim());
    }

    // ---- the way there: a signed-in exhibitor whose booth has contacts on the server ----

    /** Signs an exhibitor of booth B12 in (see Exhibitor.signIn), syncs the events and the named contacts; returns their server ids. */
    private static ArrayList<Integer> exhibitorWithContacts(String... names) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Exhibitor.signIn(app, "exhibitor" + (++users) + "@followup.example");
        ApiClient api = new ApiClient(app);

        final List<Contact> mine = new ArrayList<>();
        for (String name : names) {
            Contact contact = new Contact();
            contact.name = name;
            contact.email = NO_EMAIL.equals(name) ? null : emailOf(name);
            mine.add(contact);
        }
        // The request uploads the new contacts, and updatedContacts in the reply carries them back
        // with their server ids.
        List<Contact> synced = api.contact.syncContacts(Exhibitor.BOOTH, new ContactSyncRequest() {{
            updatedSince = "";
            includeContacts = true;
            contacts = mine;
        }}).syncResults.updatedContacts;
        AppDB db = AppDB_.getInstance_(app);
        ArrayList<Integer> ids = new ArrayList<>();
        List<String> uuids = new ArrayList<>();
        // The reply can hold other contacts of the booth, so only those whose uuid matches an
        // uploaded contact are kept.
        for (Contact contact : mine) {
            uuids.add(contact.uuid);
        }
        for (Contact contact : synced) {
            if (uuids.contains(contact.uuid)) {
                // Each kept contact is linked to the booth row and written to the local database.
                contact.booth = db.booths.queryForId(Exhibitor.BOOTH);
                db.contacts.createOrUpdate(contact);
                ids.add(contact.id);
            }
        }
        // Fails early if the server did not return each named contact.
        assertEquals(names.length, ids.size());
        return ids;
    }

    /** The contacts list's follow-up, as the controller opens it. */
    private static Activity openFollowUp(ArrayList<Integer> ids) {
        // A plain activity launches the follow-up, and followStartedActivity then builds the
        // screen it started.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new EmailFollowUpController(list).doBatchFollowUp(ids, Exhibitor.BOOTH);
        AppTestSupport.settle(2000);
        Activity screen = AppTestSupport.followStartedActivity(list);
        assertEquals(ContactBatchFollowUpActivity_.class, screen.getClass());
        AppTestSupport.settle(2000);
        return screen;
    }

    /** Add attachment in the menu, and the document the user picks in the system picker. */
    private static void pick(Activity screen, File document) {
        menu(screen, R.id.action_add_attachment);
        AppTestSupport.settle(2000);
        // The add-attachment item must start the system document picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The result hands back the provider URI of the file, as a picker would.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedDocuments.uriOf(document)));
        AppTestSupport.settle(2000);
    }

    /** Taps the item of the screen's options menu, which must offer it. */
    private static void menu(Activity screen, int id) {
        MenuItem item = shadowOf(screen).getOptionsMenu().findItem(id);
        // Fails with the item's resource name if the menu lacks the item or has it disabled.
        assertTrue("menu item " + screen.getResources().getResourceEntryName(id), item != null && item.isEnabled());
        screen.onOptionsItemSelected(item);
    }

    private File document(String name, long size) throws Exception {
        File file = new File(files.getRoot(), name);
        // Files under 10000 bytes are written out byte by byte; larger ones are only sized with
        // setLength, so a 5 MB file reports its size without its bytes being written.
        if (size < 10000) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[(int) size]);
            }
        } else {
            try (RandomAccessFile sparse = new RandomAccessFile(file, "rw")) {
                sparse.setLength(size);
            }
        }
        return file;
    }

    private static String emailOf(String name) {
        // each test's contacts have their own addresses: the server keeps the mails of the whole class
        return name.toLowerCase().replace(' ', '.') + "@buyers" + users + ".example";
    }

    private static ObjectNode mailTo(String address) {
        for (ObjectNode mail : server.backend().mails()) {
            // The first mail to the address is returned, or null when none was sent.
            if (address.equals(mail.get("to").asText())) {
                return mail;
            }
        }
        return null;
    }

    private static TextView text(Activity screen, int id) {
        return (TextView) screen.findViewById(id);
    }

    private static String latestDialogMessage() {
        // Reads the message of the latest alert dialog, which the error checks compare with the
        // expected string.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }
}
