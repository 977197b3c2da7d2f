/*
 * Robolectric tests of the camera screen's single-card tab and of the confirm screen that follows
 * it. In the first test a card's front and back are captured and confirmed; recognition then
 * fails, and the failure dialog's negative button keeps the images only. The test checks the
 * stored contact, the location, format and orientation of both image files, and the confirm screen
 * that starts next. A gallery image picked from the settings popup goes the same way. The last
 * test opens the confirm screen directly for a saved contact, edits its email and checks the save
 * and the details screen it opens.
 */
package com.telritia.eventx.scanning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.CamerasActivity;
import com.telritia.eventx.ContactContentConfirmActivity;
import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One card, front and back, through the refused OCR licence to an image-only contact. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleScanTest extends ScanningTestBase {

    /**
     * Clicks capture and then waits up to 10 s until the capture-confirm button becomes visible,
     * which marks the capture as finished.
     */
    private static void capture(final CamerasActivity camera) throws Exception {
        camera.findViewById(R.id.button_capture).performClick();
        awaitTicking("the capture", 10000, () -> camera.findViewById(R.id.button_capture_confirm).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cardWithBacksideIsSavedAsImageOnlyContactAfterRecognitionFails() throws Exception {
        Exhibitor.signInAndPickEvent(app, "single@exhibitor.example");
        final CamerasActivity camera = openCamera(app, "");
        ((ViewPager) camera.findViewById(R.id.viewpager)).setCurrentItem(1); // Single
        AppTestSupport.settle(300);

        film(app, card("Ann Lee", "Harbour Mart"));
        capture(camera);
        // Switches the next capture to the card's back; a new picture is filmed before it.
        camera.findViewById(R.id.single_backside_button).performClick();
        film(app, card("www.harbour.example"));
        capture(camera);
        // Confirming both sides starts recognition, which the next helper waits for.
        camera.findViewById(R.id.button_capture_confirm).performClick();
        keepImageOnlyAfterRecognitionFails();

        List<Contact> contacts = NativeDBHelper.getContacts(app, Exhibitor.BOOTH, 10, 0);
        assertEquals(1, contacts.size());
        Contact contact = contacts.get(0);
        // Recognition failed and only the images were kept, so the contact has no name.
        assertNull(contact.name);
        assertEquals("upload_pending", contact.namecardStatus);
        assertTrue(contact.dirty);
        File front = new File(contact.namecardUploadPath);
        File back = new File(contact.backNamecardUploadPath);
        // Only the parent folder of this file is used: both the front and the back image must have
        // been saved in it.
        File cards = FileManager.getInternalNamecardFile(app, 0).getParentFile();
        assertEquals(cards, front.getParentFile());
        assertEquals(cards, back.getParentFile());
        assertNotEquals(front, back);
        // Both pictures were drawn 720 × 1280, which is portrait.
        BitmapFactory.Options frontSize = size(front);
        BitmapFactory.Options backSize = size(back);
        assertTrue(frontSize.outHeight > frontSize.outWidth);   // as captured, portrait
        assertTrue(backSize.outWidth > backSize.outHeight);     // the back is turned by 270 degrees
        // The filmed frames are PNG, but the saved image is JPEG.
        assertEquals("image/jpeg", frontSize.outMimeType);

        assertTrue(camera.isFinishing());
        Intent next = shadowOf(camera).getNextStartedActivity(); // auto follow-up is on by default
        assertEquals(ContactContentConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives the new contact's uuid and the booth id as extras.
        assertEquals(contact.uuid, next.getStringExtra("contactUuid"));
        assertEquals(Exhibitor.BOOTH, next.getIntExtra("boothId", 0));
    }

    /**
     * Waits up to 15 s for a showing alert dialog whose title is the recognition-failed text;
     * checking the title stops any other dialog from being taken for it.
     */
    private void keepImageOnlyAfterRecognitionFails() throws Exception {
        awaitTicking("recognition", 15000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && app.getString(R.string.recognition_failed_title).equals(
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // keep the image only
        AppTestSupport.settle(300);
    }

    @Test
    public void galleryImageIsSavedAsImageOnlyContact() throws Exception {
        Exhibitor.signInAndPickEvent(app, "gallery@exhibitor.example");
        CamerasActivity camera = openCamera(app, "");
        ((ViewPager) camera.findViewById(R.id.viewpager)).setCurrentItem(1); // Single
        AppTestSupport.settle(300);
        // The picked image is a drawn card saved as PNG in the cache, handed back below as a file
        // Uri.
        File picked = File.createTempFile("gallery", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picked)) {
            card("Bo Tan", "Lotus Teas").compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        camera.findViewById(R.id.settings).performClick();
        Field popup = CamerasActivity.class.getDeclaredField("settingPopup");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(camera)).getContentView().findViewById(R.id.btnGallery).performClick();
        // Takes the started-for-result intent; passing this same intent to receiveResult lets
        // Robolectric deliver the result with its request code.
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked image goes through recognition as well, fails, and is kept as an image only.
        keepImageOnlyAfterRecognitionFails();

        List<Contact> contacts = NativeDBHelper.getContacts(app, Exhibitor.BOOTH, 10, 0);
        assertEquals(1, contacts.size());
        assertEquals("upload_pending", contacts.get(0).namecardStatus);
        File front = new File(contacts.get(0).namecardUploadPath);
        assertEquals(FileManager.getInternalNamecardFile(app, 0).getParentFile(), front.getParentFile());
        // A PNG picked from the gallery is stored as JPEG, in the same folder as camera captures.
        assertEquals("image/jpeg", size(front).outMimeType);
        assertTrue(camera.isFinishing());
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the header: it fills outWidth, outHeight
     * and outMimeType and returns no bitmap.
     */
    private static BitmapFactory.Options size(File jpeg) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getPath(), options);
        return options;
    }

    @Test
    public void confirmScreenSavesTheEditedEmailAndOpensTheContact() throws Exception {
        Exhibitor.signInAndPickEvent(app, "confirm@exhibitor.example");
        // The contact has only an image path, like one kept after recognition fails.
        Contact scanned = new Contact();
        scanned.namecardUploadPath = FileManager.getInternalNamecardFile(app, 1).getPath();
        NativeDBHelper.saveNewContact(app, scanned, Exhibitor.BOOTH);
        // the extras NamecardSingleScannerFragment.returnImageResult passes
        Intent intent = new Intent(app, ContactContentConfirmActivity.class).putExtra("boothId", Exhibitor.BOOTH)
                .putExtra("contactUuid", scanned.uuid).putExtra("newlyCreated", true);
        ContactContentConfirmActivity confirm = Robolectric.buildActivity(ContactContentConfirmActivity.class, intent).setup().get();
        AppTestSupport.settle(300);

        // For a newly created contact, back does not close the confirm screen.
        confirm.onBackPressed();
        assertFalse(confirm.isFinishing());
        // Takes the first EditText in a depth-first search of the window as the email field, so
        // this relies on the layout order.
        EditText email = find(confirm.getWindow().getDecorView(), EditText.class);
        assertNotNull(email);
        email.setText("ann@harbour.example");
        confirm.findViewById(R.id.confirm_button).performClick();

        // Confirm writes the edited email to the stored contact before the screen finishes.
        assertEquals("ann@harbour.example", NativeDBHelper.queryContactByUUID(app, scanned.uuid).email);
        assertTrue(confirm.isFinishing());
        Intent details = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ContactDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(scanned.uuid, details.getStringExtra("contactUuid"));
        // The details screen is opened with exchangeContact set to true.
        assertTrue(details.getBooleanExtra("exchangeContact", false));
    }

    /**
     * Depth-first, pre-order search that can return the root view itself; it gives the first match
     * in child order, or null when no view matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
