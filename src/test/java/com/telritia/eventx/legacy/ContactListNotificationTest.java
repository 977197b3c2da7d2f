/*
 * Checks that the notification posted by the booth sync leads back to that booth's contact list. A
 * contact with a small card file is saved and synced. The test polls until the notification with
 * the booth's id is no longer ongoing, then builds the list activity from that notification's
 * content intent. It asserts that the list shows the contact and the event, and that it starts
 * another sync for the same booth.
 */
package com.telritia.eventx.legacy;

import com.telritia.eventx.AppTestCase;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactListActivity_;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.service.ContactListService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactListNotificationTest extends AppTestCase {

    @Test
    public void uploadNotificationTapOpensTheBoothContactList() throws Exception {
        Exhibitor.signIn(app, "list@exhibitor.example");
        File card = new File(app.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        }
        Contact contact = new Contact();
        contact.name = "Ana Lim";
        contact.namecardUploadPath = card.getAbsolutePath();
        NativeDBHelper.saveNewContact(app, contact, Exhibitor.BOOTH);

        Intent sync = new Intent(app, ContactListService.class)
                .putExtra("boothId", Exhibitor.BOOTH).putExtra("partyId", Exhibitor.PARTY);
        Robolectric.buildService(ContactListService.class, sync).create().startCommand(0, 1);
        // The notification is looked up by the booth id. While it is still ongoing the upload has
        // not finished, so the loop keeps waiting until it isn't or until 20 seconds of wall time
        // have passed.
        long end = System.currentTimeMillis() + 20000;
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = null;
        while (System.currentTimeMillis() < end) {
            AppTestSupport.settle(200);
            done = shadowOf(notifications).getNotification(Exhibitor.BOOTH);
            if (done != null && !shadowOf(done).isOngoing()) break;
        }

        // done is still null here if no notification appeared in time. getSavedIntent returns the
        // intent wrapped in the PendingIntent, so the list opens exactly as a tap would open it.
        Intent tap = shadowOf(done.contentIntent).getSavedIntent();
        Activity list = Robolectric.buildActivity(ContactListActivity_.class, tap).setup().get();
        AppTestSupport.settle(3000);

        List<String> texts = AppTestSupport.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Ana Lim"));
        assertTrue(texts.toString(), texts.contains(Exhibitor.EVENT));
        // Opening the list starts ContactListService. The next service started on the application
        // must target this booth.
        Intent listSync = shadowOf(app).getNextStartedService();
        assertEquals(ContactListService.class.getName(), listSync.getComponent().getClassName());
        assertEquals(Exhibitor.BOOTH, listSync.getIntExtra("boothId", 0));
    }
}
