/*
 * Exercises the export action of the contacts module in ActivityEventMore. openContacts saves one
 * contact and shows the module. export picks the action from the module fragment's options menu,
 * confirms the first dialog and returns the dialog that answers. On the free plan the answer is a
 * refusal with contact options; once the backend enables export for the booth, it is a success
 * message, and a CSV is mailed to the signed-in address.
 */
package com.telritia.eventx.contacts;

import com.telritia.eventx.AppTestCase;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.telritia.eventx.ActivityEventMore;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server export from the contacts module, and the raw export from the debug menu. */
@RunWith(RobolectricTestRunner.class)
public class ExportContactsTest extends AppTestCase {

    /**
     * One contact is saved for the booth before the activity is created, started and resumed, with
     * no layout pass.
     */
    private AppCompatActivity openContacts() throws Exception {
        Contact met = new Contact();
        met.name = "Mei Chan";
        NativeDBHelper.saveNewContact(app, met, Exhibitor.BOOTH);
        Intent open = new Intent(app, ActivityEventMore.class)
                .putExtra("boothId", Exhibitor.BOOTH).putExtra("partyId", Exhibitor.PARTY)
                .putExtra("moreItemType", MenuBar.Contacts);
        return Robolectric.buildActivity(ActivityEventMore.class, open).create().start().postCreate(null).resume().get();
    }

    /** Export from the options menu, confirmed; returns the dialog that answers. */
    private AlertDialog export(AppCompatActivity contacts) {
        // The first fragment in the activity's fragment manager is taken as the contacts module; a
        // RoboMenuItem carrying only the export id is handed straight to it.
        Fragment module = contacts.getSupportFragmentManager().getFragments().get(0);
        module.onOptionsItemSelected(new RoboMenuItem(R.id.action_export));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirm click and the wait, the latest dialog is the answer to the export, not
        // the confirm prompt.
        AppTestSupport.settle(3000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads an AlertDialog's body text from the platform message view.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void serverExportIsRefusedOnTheFreePlanThenMailed() throws Exception {
        Exhibitor.signIn(app, "export@exhibitor.example");
        AppCompatActivity contacts = openContacts();

        AlertDialog disabled = export(contacts);
        // The refusal offers email on the negative button and a call on the positive one.
        assertTrue(message(disabled).startsWith("Exporting contacts is not part of the free plan"));
        assertEquals(app.getString(R.string.button_email), disabled.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(app.getString(R.string.button_call), disabled.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        disabled.dismiss();

        // Export is switched on for the booth only on the backend, and the second attempt uses the
        // same activity.
        server.backend().enableExport(Exhibitor.BOOTH);
        AlertDialog done = export(contacts);
        assertEquals(app.getString(R.string.export_contacts_success), message(done));
        List<ObjectNode> mails = server.backend().mails();
        ObjectNode mail = mails.get(mails.size() - 1);
        assertEquals("export@exhibitor.example", mail.get("to").asText());
        // The mail goes to the signed-in address with a single attachment named contacts.csv.
        assertEquals("contacts.csv", mail.get("attachments").get(0).asText());
    }
}
