/*
 * Drives ContactDetailsActivity for a signed-in exhibitor's booth through Robolectric, checking
 * what lands in the local database once the screen is left. open starts the screen with the extras
 * the app uses, and view finds fields inside the pager's fragments as well as in the activity.
 * Child screens (note, tags, card viewer, camera) are reached with
 * AppTestSupport.followStartedActivity, and their results are handed back by hand with
 * receiveResult, because Robolectric does not pass results between activities by itself. Saving
 * happens on back press, so each test ends with onBackPressed and reads the contact back through
 * NativeDBHelper.
 */
package com.telritia.eventx.contacts;

import com.telritia.eventx.AppTestCase;
import android.app.Activity;
import android.app.AlertDialog;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telritia.eventx.ActivityContactTag;
import com.telritia.eventx.ActivityNote;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.NamecardImageActivity;
import com.telritia.eventx.SingleCameraActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;
import com.telritia.stub.camera.ShadowCameraInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A contact typed in by hand on the details screen, then edited, saved when leaving. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest extends AppTestCase {

    /**
     * A null uuid opens an empty entry for a new contact; otherwise the stored contact with that
     * uuid is loaded.
     */
    private ContactDetailsActivity open(String contactUuid) {
        // the extras of AppHelper.goNewContactEntry / goContactDetails
        Intent intent = new Intent(app, ContactDetailsActivity.class).putExtra("boothId", Exhibitor.BOOTH);
        if (contactUuid != null) {
            intent.putExtra("contactUuid", contactUuid);
        }
        // setup() runs the activity through create, start and resume, and settle then runs the
        // work the screen posted while loading.
        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class, intent).setup().get();
        AppTestSupport.settle(1000);
        return details;
    }

    /** The view of one of the screen's tabs (the pager's pages are searched one by one). */
    private static View view(Activity activity, int id) {
        // Only a FragmentActivity has tab fragments; fragments whose view is not created yet are
        // skipped, and the first match in fragment order wins before falling back to the
        // activity's own views.
        if (activity instanceof FragmentActivity) {
            for (Fragment tab : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                View found = tab.getView() == null ? null : tab.getView().findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return activity.findViewById(id);
    }

    /**
     * The id must belong to an EditText, or the cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    private List<Contact> boothContacts() throws Exception {
        return NativeDBHelper.getContacts(app, Exhibitor.BOOTH, 100, 0);
    }

    @Test
    public void createByHandWithNoteThenEdit() throws Exception {
        // Creating by hand, adding a note on its own screen, then reopening to edit the same
        // contact.
        Exhibitor.signIn(app, "details@exhibitor.example");
        ContactDetailsActivity details = open(null);
        type(details, R.id.etFullname, "Ann Lee");
        type(details, R.id.etCompany, "Harbour Mart");
        view(details, R.id.etNote).performClick();
        // Clicking the note field starts ActivityNote, which this follows to get the live
        // instance.
        Activity note = AppTestSupport.followStartedActivity(details);
        assertEquals(ActivityNote.class, note.getClass());
        type(note, R.id.et_note, "Wants samples");
        // Backing out of the note screen sets its result; the next line delivers that result to
        // the details screen.
        note.onBackPressed();
        // getNextStartedActivityForResult takes the note's start record, so the result is matched
        // to that request.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent,
                shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        // Back press is the save point: the contact is written and the screen finishes.
        details.onBackPressed();
        assertTrue(details.isFinishing());

        Contact saved = boothContacts().get(0);
        assertEquals("Ann Lee", saved.name);
        assertEquals("Harbour Mart", saved.company);
        assertEquals("Wants samples", saved.note);
        assertEquals(Exhibitor.BOOTH, saved.booth.id);
        // Dirty means the new contact is saved locally but not yet synced.
        assertTrue(saved.dirty);

        // Reopening by uuid must show the saved name, and a second back press saves the edit in
        // place.
        ContactDetailsActivity edit = open(saved.uuid);
        assertEquals("Ann Lee", ((EditText) view(edit, R.id.etFullname)).getText().toString());
        type(edit, R.id.etFullname, "Ann Lee-Wong");
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertEquals("Ann Lee-Wong", NativeDBHelper.queryContactByUUID(app, saved.uuid).name);
        // Still one contact: the edit updated the row rather than inserting a new one.
        assertEquals(1, boothContacts().size());
    }

    @Test
    public void emptyNewContactIsDroppedAndNamelessOneBlocksLeaving() throws Exception {
        Exhibitor.signIn(app, "empty@exhibitor.example");
        // A new contact with nothing typed is dropped without a prompt.
        ContactDetailsActivity empty = open(null);
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        assertTrue(boothContacts().isEmpty());

        ContactDetailsActivity nameless = open(null);
        type(nameless, R.id.etCompany, "Harbour Mart");
        // A company without a name blocks leaving: the screen stays open behind a dialog and
        // nothing is saved.
        nameless.onBackPressed();
        assertFalse(nameless.isFinishing());
        AlertDialog blocked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(blocked);
        assertTrue(blocked.isShowing());
        assertTrue(boothContacts().isEmpty());
        // The negative button leaves without saving; the settle lets the click's posted work run
        // before the checks.
        blocked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle(200);
        assertTrue(nameless.isFinishing());
        assertTrue(boothContacts().isEmpty());
    }

    private static List<String> tags(View hashtags) {
        return AppTestSupport.visibleTexts(hashtags);
    }

    /**
     * Matches a child's text exactly and clicks it; every child must be a TextView, and a miss
     * fails with the tags that are shown.
     */
    private static void clickTag(View hashtags, String text) {
        ViewGroup group = (ViewGroup) hashtags;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                group.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + text + " in " + tags(hashtags));
    }

    @Test
    public void tagsFromTheEventAndTypedOnesAreSavedOnTheContact() throws Exception {
        Exhibitor.signIn(app, "tags@exhibitor.example");
        Contact met = new Contact();
        met.name = "Mei Chan";
        // The save gives the contact the uuid that the screen is then opened with.
        NativeDBHelper.saveNewContact(app, met, Exhibitor.BOOTH);
        ContactDetailsActivity details = open(met.uuid);
        view(details, R.id.htvTags).performClick();
        Activity tagging = AppTestSupport.followStartedActivity(details);
        assertEquals(ActivityContactTag.class, tagging.getClass());

        View suggested = tagging.findViewById(R.id.htvTagsSuggested);
        // The event's suggested tags are compared as a set, so their display order does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("Hot lead", "Distributor", "Send samples", "Call back")), new HashSet<>(tags(suggested)));
        clickTag(suggested, "Hot lead");
        // Comma-separated input: "vip, tea buyer ," becomes "vip" and "tea buyer" once trimmed and
        // the empty last piece dropped, added after the picked "Hot lead".
        type(tagging, R.id.etNewTag, "vip, tea buyer ,");
        tagging.findViewById(R.id.btnAddTag).performClick();
        View selected = tagging.findViewById(R.id.htvTagsSelected);
        assertEquals(Arrays.asList("Hot lead", "vip", "tea buyer"), tags(selected));
        // Clicking a selected tag removes it, so only "Hot lead" and "tea buyer" remain to be
        // saved.
        clickTag(selected, "vip");
        tagging.onBackPressed();
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent,
                shadowOf(tagging).getResultCode(), shadowOf(tagging).getResultIntent());
        details.onBackPressed();

        // Read back from the database and compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("Hot lead", "tea buyer")),
                new HashSet<>(NativeDBHelper.queryContactByUUID(app, met.uuid).getTags()));
    }

    /**
     * Writes a white 720 by 1280 bitmap as a JPEG at quality 90 and returns the same file, giving
     * the camera flow a real image to read.
     */
    private File picture(File file) throws Exception {
        Bitmap sheet = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        sheet.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            sheet.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Runs the main looper, its clock ticking (the camera stand-in's frames), until done. */
    private static void tickUntil(String what, Callable<Boolean> done) throws Exception {
        // A wall-clock limit of 15 seconds; each round advances the main looper by 50 ms and
        // sleeps 25 ms so background threads can progress between rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // Lets work posted by the final step run before the caller continues.
        AppTestSupport.settle(300);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void retakenCardReplacesTheCardFileWhenLeaving() throws Exception {
        Exhibitor.signIn(app, "retake@exhibitor.example");
        // Granted up front so the camera screen opens without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Contact met = new Contact();
        met.name = "Mei Chan";
        // The existing card file's path is kept on the contact, so the check at the end can tell a
        // retaken file from it.
        met.namecardUploadPath = picture(FileManager.getInternalNamecardFile(app, 1)).getPath();
        NativeDBHelper.saveNewContact(app, met, Exhibitor.BOOTH);
        ContactDetailsActivity details = open(met.uuid);
        details.findViewById(R.id.imgNamecard).performClick();
        Activity viewer = AppTestSupport.followStartedActivity(details);
        assertEquals(NamecardImageActivity.class, viewer.getClass());
        viewer.findViewById(R.id.btn_retake_namecard).performClick();
        try {
            // The frame image must be set before the camera screen starts; the finally block
            // clears it so later tests get no frame.
            ShadowCameraInstance.setFrameImage(picture(File.createTempFile("frame", ".jpg", app.getCacheDir())));
            final Activity camera = AppTestSupport.followStartedActivity(viewer);
            assertEquals(SingleCameraActivity.class, camera.getClass());
            camera.findViewById(R.id.button_capture).performClick();
            // The confirm button only becomes visible once the capture has finished.
            tickUntil("the capture", () -> camera.findViewById(R.id.button_capture_confirm).getVisibility() == View.VISIBLE);
            camera.findViewById(R.id.button_capture_confirm).performClick();
            tickUntil("recognition", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // keep the image
            AppTestSupport.settle(300);
            assertTrue(camera.isFinishing());
            // Results travel back one screen at a time: camera to viewer here, then viewer to
            // details below.
            shadowOf(viewer).receiveResult(shadowOf(viewer).getNextStartedActivityForResult().intent,
                    shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        } finally {
            ShadowCameraInstance.setFrameImage(null);
        }
        assertTrue(viewer.isFinishing());
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent,
                shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        details.onBackPressed();
        assertTrue(details.isFinishing());

        Contact saved = NativeDBHelper.queryContactByUUID(app, met.uuid);
        // The retake writes a new file, whose path replaces the old one, and marks the card for
        // upload, while the typed fields stay as they were.
        assertNotEquals(met.namecardUploadPath, saved.namecardUploadPath);
        assertTrue(new File(saved.namecardUploadPath).isFile());
        assertEquals("upload_pending", saved.namecardStatus);
        assertEquals("Mei Chan", saved.name);
    }
}
