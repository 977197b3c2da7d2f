/*
 * Robolectric tests of the camera screen's batch tab. Each test films a drawn card, switches the
 * pager to the batch page and clicks capture; each finished capture adds one item to the page's
 * image strip. The first test deletes one of two cards in delete mode and presses Done. It then
 * checks that the one remaining card is stored as a non-draft contact waiting for upload, and that
 * only its image file is left. The second test reports low available memory and checks that
 * capturing stops at fifteen cards with a toast. The helpers reach the activity binding by
 * reflection and poll the main looper until each capture completes.
 */
package com.telritia.eventx.scanning;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.CamerasActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.databinding.ActivityCamerasBinding;
import com.telritia.eventx.fragment.NamecardBatchScannerFragment;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Several cards captured in a row become drafts, one is deleted, Done keeps the rest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchScanTest extends ScanningTestBase {

    /**
     * Reads the private mBinding field of CamerasActivity by reflection, because the delete and
     * Done buttons used below live on the activity's binding rather than on the batch page;
     * renaming that field breaks these tests.
     */
    private static ActivityCamerasBinding screen(CamerasActivity camera) throws Exception {
        Field binding = CamerasActivity.class.getDeclaredField("mBinding");
        binding.setAccessible(true);
        return (ActivityCamerasBinding) binding.get(camera);
    }

    /**
     * Searches the fragments attached to the activity and returns the batch fragment's view.
     */
    private static View batchPage(CamerasActivity camera) {
        for (Fragment page : camera.getSupportFragmentManager().getFragments()) {
            if (page instanceof NamecardBatchScannerFragment) {
                return page.getView();
            }
        }
        // Fails the test outright instead of returning null, so a missing page is reported here
        // and not as a later NullPointerException.
        throw new AssertionError("no batch page");
    }

    /**
     * The count is the strip size expected after this click: the third call passes 3. The helper
     * waits up to 5 s for the button to be enabled, clicks, then waits up to 10 s until the strip
     * has that many items and the button is enabled again, so consecutive calls never overlap.
     */
    private static void capture(final CamerasActivity camera, final int count) throws Exception {
        final View capture = camera.findViewById(R.id.button_capture);
        awaitTicking("the capture button", 5000, capture::isEnabled);
        capture.performClick();
        final RecyclerView strip = batchPage(camera).findViewById(R.id.image_recyclerview);
        awaitTicking("card " + count + " in the strip", 10000,
                () -> strip.getAdapter().getItemCount() == count && capture.isEnabled());
    }

    @Test
    public void twoCardsOneDeletedDoneKeepsTheOther() throws Exception {
        Exhibitor.signInAndPickEvent(app, "batch@exhibitor.example");
        CamerasActivity camera = openCamera(app, "");
        ((ViewPager) camera.findViewById(R.id.viewpager)).setCurrentItem(0); // Batch
        // Lets the pager switch settle before any frame is filmed.
        AppTestSupport.settle(300);

        // The same filmed picture stays in front of the camera until film is called again, so each
        // card is filmed just before its capture.
        film(app, card("Ann Lee", "Harbour Mart"));
        capture(camera, 1);
        film(app, card("Bo Chan", "Kettle Works"));
        capture(camera, 2);
        assertTrue(NativeDBHelper.getContacts(app, Exhibitor.BOOTH, 10, 0).isEmpty()); // drafts only

        View page = batchPage(camera);
        RecyclerView strip = page.findViewById(R.id.image_recyclerview);
        page.findViewById(R.id.delete).performClick();                       // delete mode
        AppTestSupport.settle(300);
        // Marks the strip's first child for deletion through its delete wrapper; the binding's
        // delete button then removes it, taking the strip from 2 items to 1.
        strip.getChildAt(0).findViewById(R.id.camera_batch_recyclerview_delete_wrapper).performClick();
        screen(camera).delete.performClick();
        AppTestSupport.settle(300);
        assertEquals(1, strip.getAdapter().getItemCount());

        screen(camera).batchDoneButton.performClick();
        final CamerasActivity shown = camera;
        // Done ends the screen, so the test waits up to 10 s for isFinishing before reading the
        // database.
        awaitTicking("Done", 10000, shown::isFinishing);

        List<Contact> contacts = NativeDBHelper.getContacts(app, Exhibitor.BOOTH, 10, 0);
        assertEquals(1, contacts.size());
        assertFalse(contacts.get(0).draft);
        assertEquals("upload_pending", contacts.get(0).namecardStatus);
        File kept = new File(contacts.get(0).namecardUploadPath);
        assertTrue(kept.isFile());
        // listFiles returns everything in the kept image's folder, so an image left behind by the
        // deleted draft would make the count 2.
        File[] cards = kept.getParentFile().listFiles();
        assertEquals(1, cards.length); // the deleted card's image went with its draft
    }

    @Test
    public void withLittleFreeMemoryTheBatchStopsAtFifteenCards() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 400 × 1024 × 1024 = 419,430,400 bytes; the L suffix keeps the product in long
        // arithmetic. It is set before the screen opens, so the screen sees this value from the
        // start.
        memory.availMem = 400L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Exhibitor.signInAndPickEvent(app, "cap@exhibitor.example");
        CamerasActivity camera = openCamera(app, "");
        ((ViewPager) camera.findViewById(R.id.viewpager)).setCurrentItem(0); // Batch
        AppTestSupport.settle(300);
        // One picture serves all fifteen captures, since filming holds until replaced.
        film(app, card("Ann Lee", "Harbour Mart"));
        for (int i = 1; i <= 15; i++) {
            capture(camera, i);
        }

        // A sixteenth click, which should be refused.
        camera.findViewById(R.id.button_capture).performClick();
        // Polls until any toast has been shown, up to 10 s.
        awaitTicking("the limit", 10000, () -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.batch_scan_limitation), ShadowToast.getTextOfLatestToast());
        // Along with the toast, the capture button stays disabled and the strip keeps exactly
        // fifteen items.
        assertFalse(camera.findViewById(R.id.button_capture).isEnabled());
        RecyclerView strip = batchPage(camera).findViewById(R.id.image_recyclerview);
        assertEquals(15, strip.getAdapter().getItemCount());
    }
}
