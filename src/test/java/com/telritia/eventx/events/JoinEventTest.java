/*
 * Opens the main screen with a get_event extra, holding the background requests until the screen
 * is built so the extra is handled before any sync ends. Signed in, the code is expected to store
 * party 102 and toast its name. Signed out, the screen starts the event detail titled with the
 * event's name.
 */
package com.telritia.eventx.events;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.telritia.eventx.ActivityEventDetail;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.db.AppDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The get_event link joins the event (signed in) or previews it (signed out). */
@RunWith(RobolectricTestRunner.class)
public class JoinEventTest extends EventsTestBase {

    private static EventXMainActivity openWithEventCode(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventXMainActivity.class)
                .putExtra("get_event", code);
        // buildBeforeNetwork keeps the background requests queued while the screen is set up, then
        // runs them and settles.
        return buildBeforeNetwork(EventXMainActivity.class, intent);
    }

    @Test
    public void signedInCodeJoinsTheEvent() throws Exception {
        signIn(false);
        EventXMainActivity main = openWithEventCode("RLF26");

        assertNotNull(new AppDB(main).parties.queryForId(102));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Regional Logistics Forum"));
    }

    @Test
    public void signedOutCodePreviewsTheEvent() {
        EventXMainActivity main = openWithEventCode("AFBE25");

        Activity detail = AppTestSupport.followStartedActivity(main);
        assertEquals(ActivityEventDetail.class, detail.getClass());
        // The action bar title comes from the preview of the event the code names.
        assertEquals("Asia Food & Beverage Expo 2025", ((ActivityEventDetail) detail).getSupportActionBar().getTitle());
    }
}
