package com.telritia.eventx.contacts;

import android.app.Activity;
import android.content.Intent;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.ContactSubListActivity;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;
import com.telritia.stub.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J22: the error banner's sub-list shows the cards the server could not read. */
@RunWith(RobolectricTestRunner.class)
public class ContactErrorListTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend(server);
    }

    @After
    public void resetApp() throws Exception {
        Exhibitor.reset();
    }

    private final ContactApp app = (ContactApp) RuntimeEnvironment.getApplication();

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
        AppTestSupport.settle(2000);

        List<String> texts = AppTestSupport.visibleTexts(errors.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Unclear image"));
        assertFalse(texts.toString(), texts.contains("Clear Card"));
    }
}
