/*
 * Adds 15 notifications for party 101 on the server, opens its list and checks the paging. The
 * first page shows the newest 15, so an older server notification stays off screen, and the
 * database holds exactly those 15. Scrolling the nested scroll view to its end loads page two,
 * which adds the older notifications on screen while the cached count stays at 15.
 */
package com.telritia.eventx.events;

import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.NotificationListActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.db.AppDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The event's notifications, 15 a page, the first page kept in the database. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest extends EventsTestBase {

    @Test
    public void scrollingToTheEndLoadsPageTwo() throws Exception {
        // Exactly 15 new items fill page one, pushing the older notifications onto page two.
        for (int i = 1; i <= 15; i++) {
            server.backend().addNotification(101, "Update " + i, "Hall news number " + i);
        }
        signIn(true);
        syncedMain();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity_.class)
                .putExtra("partyId", 101);
        NotificationListActivity_ screen = Robolectric.buildActivity(NotificationListActivity_.class, intent).setup().get();
        AppTestSupport.settle(5000);
        View list = screen.findViewById(R.id.list_notifications);
        List<String> texts = AppTestSupport.visibleTexts(list);
        // The newest added item is on page one and the older notification is not.
        assertTrue(texts.toString(), texts.contains("Update 15") && !texts.contains("Doors open"));
        assertEquals(15, new AppDB(screen).notifications.queryForEq("partyId", 101).size());

        NestedScrollView scroll = screen.findViewById(R.id.nestedscrollview);
        // Scrolling to the measured height of the content reaches its end, which is what loads the
        // next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        AppTestSupport.settle(5000);

        texts = AppTestSupport.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Update 1", "Last day", "Tasting session", "Doors open")));
        // only the first page is cached
        assertEquals(15, new AppDB(screen).notifications.queryForEq("partyId", 101).size());
    }
}
