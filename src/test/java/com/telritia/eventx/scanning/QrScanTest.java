/*
 * Robolectric tests of QR codes read on the camera screen. Each test films a drawn QR code, opens
 * the screen with a decode type and waits for one of three outcomes: the screen finishes, an alert
 * dialog appears, or another activity is started. A badge encrypted with AES becomes an attendee
 * contact, and a second scan of it offers the existing contact. A vCard fills the contact's
 * fields, a web link opens as a link with nothing saved, and a zero scan quota blocks the save and
 * offers an upgrade. The booth's quota on the test backend is set back to 10 after every test.
 */
package com.telritia.eventx.scanning;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.CamerasActivity;
import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR codes scanned on the camera screen of an organiser's event ("organizer_created"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest extends ScanningTestBase {

    @After
    public void resetBackend() {
        // The quota test sets 0; restoring 10 here keeps that value from reaching the tests that
        // run after it.
        server.backend().setScanQuota(Exhibitor.BOOTH, 10);
    }

    /**
     * decodeType is passed straight to openCamera ("Taitra" for badges, empty otherwise). The
     * helper waits up to 15 s for any of the three outcomes and returns the camera so the caller
     * can check which one happened.
     */
    private CamerasActivity scan(String decodeType) throws Exception {
        final CamerasActivity camera = openCamera(app, decodeType);
        awaitTicking("the code to be read", 15000,
                () -> camera.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null
                        || shadowOf(camera).peekNextStartedActivity() != null);
        return camera;
    }

    private List<Contact> boothContacts() throws Exception {
        return NativeDBHelper.getContacts(app, Exhibitor.BOOTH, 10, 0);
    }

    /** An organiser's badge: Base64 AES text followed by its 16-character IV, token in field 16. */
    private static String taitraBadge(String token) throws Exception {
        String iv = "a1b2c3d4e5f6g7h8";
        // Fields are separated by '@'. Counting from one, the token is the 16th field (TW, 2025,
        // FBE, Hall 1, then A to K make 15), and a trailing field follows it, so the token is
        // never last.
        String fields = "TW@2025@FBE@Hall 1@A@B@C@D@E@F@G@H@I@J@K@" + token + "@end";
        // CBC with PKCS5 padding, so the ciphertext is padded to a whole number of 16-byte blocks.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is 16 ASCII characters, which is 16 bytes, the one length CBC accepts for AES;
        // any other length makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec("YOUR_32_CHAR_AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // The plain IV is appended after the Base64 text, so the last 16 characters of the result
        // are always the IV.
        return Base64.getEncoder().encodeToString(cipher.doFinal(fields.getBytes(StandardCharsets.UTF_8))) + iv;
    }

    @Test
    public void badgeBecomesAnAttendeeContactAndASecondScanIsADuplicate() throws Exception {
        Exhibitor.signInAndPickEvent(app, "badge@exhibitor.example");
        film(app, qrCode(taitraBadge("ATT-7F3K")));

        // The first scan saves the badge: the screen finishes and exactly one booth contact holds
        // the decrypted token, marked as created from an attendee QR code and dirty.
        CamerasActivity camera = scan("Taitra");
        assertTrue(camera.isFinishing());
        List<Contact> contacts = boothContacts();
        assertEquals(1, contacts.size());
        assertEquals("ATT-7F3K", contacts.get(0).attendeeToken);
        assertEquals("attendee_qrcode", contacts.get(0).createdFrom);
        assertTrue(contacts.get(0).dirty);

        // The film is unchanged, so the second scan reads the same badge and shows the duplicate
        // dialog instead of saving.
        CamerasActivity again = scan("Taitra");
        AlertDialog duplicate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.alert_duplicated_contact_title), shadowOf(duplicate).getTitle().toString());
        // Confirming the duplicate dialog starts ContactDetailsActivity for the existing contact's
        // uuid, and the contact count stays at 1.
        duplicate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitTicking("the contact to open", 5000, () -> shadowOf(again).peekNextStartedActivity() != null);
        Intent details = shadowOf(again).getNextStartedActivity();
        assertEquals(ContactDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(contacts.get(0).uuid, details.getStringExtra("contactUuid"));
        assertEquals(1, boothContacts().size());
    }

    @Test
    public void vCardBecomesAFilledContact() throws Exception {
        Exhibitor.signInAndPickEvent(app, "vcard@exhibitor.example");
        film(app, qrCode("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Lee;Ann;;;\r\nFN:Ann Lee\r\n"
                + "ORG:Harbour Mart\r\nTITLE:Buyer\r\nEMAIL:ann@harbour.example\r\nTEL;TYPE=CELL:+852 5555 0101\r\n"
                + "URL:https://harbour.example\r\nADR;TYPE=WORK:;;1 Pier Road;Kowloon;HK;999077;Hong Kong\r\nEND:VCARD\r\n"));

        // An empty decode type still reads the vCard, and the screen finishes after saving it.
        assertTrue(scan("").isFinishing());

        Contact contact = boothContacts().get(0);
        assertEquals("Ann Lee", contact.name);
        // N is family;given, so the first component goes to lastName and the second to firstName.
        assertEquals("Ann", contact.firstName);
        assertEquals("Lee", contact.lastName);
        assertEquals("Harbour Mart", contact.company);
        assertEquals("Buyer", contact.title);
        assertEquals("ann@harbour.example", contact.email);
        // The TEL line with TYPE=CELL fills mobilePhone.
        assertEquals("+852 5555 0101", contact.mobilePhone);
        assertEquals("https://harbour.example", contact.companyWebsite);
        // The ADR components run post box, extended, street, locality, region, postal code,
        // country; locality goes to city and the last component to country.
        assertEquals("Kowloon", contact.city);
        assertEquals("Hong Kong", contact.country);
        // A vCard carries no badge token, so attendeeToken stays null.
        assertNull(contact.attendeeToken);
    }

    @Test
    public void eventLinkOpensAsALink() throws Exception {
        Exhibitor.signInAndPickEvent(app, "link@exhibitor.example");
        film(app, qrCode("https://event.app.link/fbe2025"));

        // Here the outcome is a started activity, read from the returned camera.
        Intent view = shadowOf(scan("")).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://event.app.link/fbe2025"), view.getData());
        assertTrue(boothContacts().isEmpty());
    }

    @Test
    public void overTheFreeQuotaABadgeIsNotSavedAndUpgradeIsOffered() throws Exception {
        // The quota is set before signing in, so the app sees 0 from the start.
        server.backend().setScanQuota(Exhibitor.BOOTH, 0);
        Exhibitor.signInAndPickEvent(app, "quota@exhibitor.example");
        // A bare token text rather than an encrypted badge, read with an empty decode type.
        film(app, qrCode("ATT-9Q2Z"));

        CamerasActivity camera = scan("");

        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.alert_lead_retreival_quota_title), shadowOf(upgrade).getTitle().toString());
        // The upgrade dialog is shown and nothing is stored.
        assertTrue(boothContacts().isEmpty());
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(300);
        // The dialog's positive button starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(camera).getNextStartedActivity().getAction());
    }
}
