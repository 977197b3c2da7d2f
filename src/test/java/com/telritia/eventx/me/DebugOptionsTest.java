/*
 * Exercises the hidden troubleshooting menu, which opens on a long press of the action bar title
 * on the main screen or on ten taps of the ticket screen's title. openMenu and choose drive it the
 * way a user would: choose picks a row, types into the dialog that follows if there is text to
 * type, confirms, then settles. The tests cover toggling debug mode with a passcode, uploading
 * missing card images for contacts the server knows, sharing the database and the log, and
 * clearing the log and resetting the database behind typed confirmations.
 */
package com.telritia.eventx.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.telritia.eventx.ActivityTicketReferenceSignIn;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.DebugOptionsHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.ViewTools;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ContactSyncRequest;
import com.telritia.eventx.model.api.Contact;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hidden troubleshooting menu. */
@RunWith(RobolectricTestRunner.class)
public class DebugOptionsTest extends MeTestBase {

    /** The menu as a long press on the title of the event list opens it. */
    private static AlertDialog openMenu(Activity main) {
        // The long press must report that it was handled, and the menu is then the latest dialog
        // shown.
        assertTrue(ViewTools.findActionBarTitle(main.getWindow().getDecorView()).performLongClick());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks row of the menu, types text into the dialog that follows and confirms it. */
    private static void choose(Activity main, int row, String text) {
        shadowOf(openMenu(main)).clickOnItem(row);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Passing null skips typing for rows whose dialog needs no text. When text is given, the
        // dialog's view must be the EditText itself.
        if (text != null) {
            ((EditText) shadowOf(ask).getView()).setText(text);
        }
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(1000);
    }

    @Test
    public void passcodeTogglesDebugMode() {
        Activity main = Robolectric.buildActivity(EventXMainActivity.class).setup().get();
        AppTestSupport.settle(2000);
        assertFalse(DebugOptionsHelper.isDebugMode());

        // A wrong passcode leaves debug mode off and shows the cancel toast.
        choose(main, 0, "1234");
        assertFalse(DebugOptionsHelper.isDebugMode());
        assertEquals("You Canceled bro", ShadowToast.getTextOfLatestToast());

        // Spaces around the input are ignored, so the padded passcode is accepted.
        choose(main, 0, " 1111 ");
        assertTrue(DebugOptionsHelper.isDebugMode());
        assertEquals("Debug Mode *** Enabled ***", ShadowToast.getTextOfLatestToast());

        // Entering the same passcode again turns debug mode back off, so each correct entry
        // toggles it.
        choose(main, 0, "1111");
        assertFalse(DebugOptionsHelper.isDebugMode());
    }

    @Test
    public void tenTapsOnTheTicketTitleOpenTheMenu() {
        Activity tickets = Robolectric.buildActivity(ActivityTicketReferenceSignIn.class,
                new Intent().putExtra(ActivityTicketReferenceSignIn.ACTION_TYPE, "ticket_onboarding")).setup().get();
        // Nine taps open nothing, as the next assertion shows. The tenth tap opens the menu.
        for (int i = 0; i < 9; i++) {
            tickets.findViewById(R.id.title).performClick();
        }
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        tickets.findViewById(R.id.title).performClick();
        assertEquals("Troubleshooting options \n(Advanced users only)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void checkAllNameCardsUploadsTheMissingImages() throws Exception {
        signIn(true);
        Exhibitor.syncParties();
        ContactApp app = ContactApp.get();
        // a contact the server has, whose card image was never uploaded
        final Contact ann = new Contact();
        ann.uuid = "uuid-ann";
        ann.name = "Ann Lee";
        // An empty updatedSince and a single contact are sent straight to the server for booth
        // 201. The id from the first update result becomes the local contact's id.
        ContactSyncRequest request = new ContactSyncRequest();
        request.updatedSince = "";
        request.contacts = new ArrayList<>(Collections.singletonList(ann));
        ann.id = new ApiClient(app).contact.syncContacts(201, request).syncResults.updateResults.get(0).contactId;
        // The contact gets a local card file but no namecardUrl.
        File card = new File(app.getFilesDir(), "namecard-1.jpg");
        Files.write(card.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9});
        ann.namecardUploadPath = card.getPath();
        ann.booth = app.db.booths.queryForId(201);
        app.db.contacts.create(ann);

        Activity main = Robolectric.buildActivity(EventXMainActivity.class).setup().get();
        AppTestSupport.settle(3000);
        // Row 1 runs the card check, and its dialog needs no typed text.
        choose(main, 1, null);
        AppTestSupport.settle(5000);

        // The exact summary the check shows after one item succeeded.
        assertEquals("has finish [ 1 ] items succeed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotNull(app.db.contacts.queryForId("uuid-ann").namecardUrl);
        assertFalse(server.backend().contactsOfBooth(201).get(0).path("namecard_url").isNull());
    }

    @Test
    public void logExportAndReset() throws Exception {
        signIn(true);
        Exhibitor.syncParties();
        Activity main = Robolectric.buildActivity(EventXMainActivity.class).setup().get();
        AppTestSupport.settle(3000);

        choose(main, 2, null);
        // Row 2 shares the database as a zip through a chooser. The type sits on the wrapped
        // intent, not on the chooser.
        Intent export = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, export.getAction());
        assertEquals("application/zip", ((Intent) export.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Row 3 shares the log. The test clicks it straight from the menu and confirms no dialog.
        shadowOf(openMenu(main)).clickOnItem(3);
        Intent log = shadowOf(main).getNextStartedActivity();
        assertEquals("text/x-log", ((Intent) log.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // The path is read before clearing, so the same file is checked afterwards.
        File logFile = ContactApp.get().logger.getLogFile();
        choose(main, 4, "clear log");
        // After clearing, the file holds the clear record and no longer holds the text logged by
        // the share step before it.
        String kept = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("log cleared"));
        assertFalse(kept, kept.contains("send log for analysis"));

        // Parties exist before the reset, so a count of zero afterwards shows the reset emptied
        // them.
        assertNotEquals(0, NativeDBHelper.queryParties(main).size());
        // The typed confirmation must match exactly: "reset" is refused and only "Reset DB" resets
        // the database.
        choose(main, 5, "reset");
        assertEquals("DB has not been reset", ShadowToast.getTextOfLatestToast());
        choose(main, 5, "Reset DB");
        assertEquals("DB reset successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, NativeDBHelper.queryParties(main).size());
    }
}
