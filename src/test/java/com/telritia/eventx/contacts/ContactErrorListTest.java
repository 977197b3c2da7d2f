/*
 * Saves one contact whose card is still awaiting recognition with a bad_quality manual result and
 * one whose recognition is completed, then opens ContactSubListActivity with the error banner's
 * extras. The check reads every visible text: the unreadable card's "Unclear image" label must be
 * shown and the completed contact's name must not.
 */
package com.telritia.eventx.contacts;

import com.telritia.eventx.AppTestCase;
import android.app.Activity;
import android.content.Intent;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactSubListActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The error banner's sub-list shows the cards the server could not read. */
@RunWith(RobolectricTestRunner.class)
public class ContactErrorListTest extends AppTestCase {

    @Test
    public void errorSubListShowsUnreadableCardsOnly() throws Exception {
        Exhibitor.signIn(app, "errors@exhibitor.example");
        Contact blurred = new Contact();
        blurred.name = "Blurred Card";
        blurred.namecardStatus = "recognition_pending";
        blurred.manualRecognitionStatus = "bad_quality";
        NativeDBHelper.saveNewContact(app, blurred, Exhibitor.BOOTH);
        Contact fine = new Contact();
        fine.name = "Clear Card";
        fine.manualRecognitionStatus = "completed";
        NativeDBHelper.saveNewContact(app, fine, Exhibitor.BOOTH);

        // the extras of the contacts tab's error banner
        Intent open = new Intent(app, ContactSubListActivity.class)
                .putExtra("boothId", Exhibitor.BOOTH).putExtra("contactSubListType", 11);
        Activity errors = Robolectric.buildActivity(ContactSubListActivity.class, open).setup().get();
        // A longer settle than on other screens, so the list has filled before its texts are read.
        AppTestSupport.settle(2000);

        List<String> texts = AppTestSupport.visibleTexts(errors.getWindow().getDecorView());
        // The message prints the texts that were shown, so a failure says what the screen held.
        assertTrue(texts.toString(), texts.contains("Unclear image"));
        assertFalse(texts.toString(), texts.contains("Clear Card"));
    }
}
