/*
 * Checks the card exchange offered by ContactDetailsActivity when it is opened with
 * exchangeContact set. A working email receives a mail and a success toast. An unusable address
 * brings up a failure dialog whose positive button opens yet another dialog. Each openExchange
 * call saves a new contact and builds a new activity, and dialogs are told apart by which one
 * ShadowDialog saw last.
 */
package com.telritia.eventx.contacts;

import com.telritia.eventx.AppTestCase;
import android.app.AlertDialog;
import android.content.Intent;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** After a scan, my card is sent to the contact's email; a failure offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCardTest extends AppTestCase {

    /**
     * Returns the dialog shown right after setup, which is the exchange prompt; its positive
     * button sends the card.
     */
    private AlertDialog openExchange(String email) throws Exception {
        Contact scanned = new Contact();
        scanned.name = "Mei Chan";
        scanned.firstName = "Mei";
        scanned.email = email;
        NativeDBHelper.saveNewContact(app, scanned, Exhibitor.BOOTH);
        // the extras ContactContentConfirmActivity hands on
        Intent intent = new Intent(app, ContactDetailsActivity.class).putExtra("boothId", Exhibitor.BOOTH)
                .putExtra("contactUuid", scanned.uuid).putExtra("exchangeContact", true);
        Robolectric.buildActivity(ContactDetailsActivity.class, intent).setup();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sendsMyCardAndOffersRetryOnFailure() throws Exception {
        Exhibitor.signIn(app, "swap@exhibitor.example");
        AlertDialog exchange = openExchange("mei.chan@harbourmart.example");
        exchange.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(3000);

        assertEquals(app.getString(R.string.exchange_contact_sent_succeed), ShadowToast.getTextOfLatestToast());
        List<ObjectNode> mails = server.backend().mails();
        // The newest mail the backend recorded must be addressed to the contact's email.
        assertEquals("mei.chan@harbourmart.example", mails.get(mails.size() - 1).get("to").asText());

        // An address without an at sign is expected to fail, so a new dialog appears instead of
        // the success toast.
        AlertDialog failing = openExchange("mei.chan-at-harbourmart");
        failing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(3000);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(failing, failed);
        assertTrue(failed.isShowing());
        // Tapping the failure dialog's positive button is the retry, and it must open another
        // dialog.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(500);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(failed, retry);
        assertTrue(retry.isShowing());
        // The backend's mail count is compared with the list read after the successful send, so
        // the failed exchange and the retry must add no mail.
        assertEquals(mails.size(), server.backend().mails().size());
    }
}
