/*
 * Opens AttendeeListActivity_ for party 101 after signing in and syncing through EventsTestBase,
 * then checks that the four attendees are both listed and stored locally. It then submits a
 * search, which starts a separate results activity; the test follows that activity and checks its
 * list is filtered.
 */
package com.telritia.eventx.events;

import android.app.Activity;
import android.content.Intent;
import android.widget.SearchView;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.AttendeeListActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.db.AppDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The attendee directory of an event, and searching it. */
@RunWith(RobolectricTestRunner.class)
public class AttendeeSearchTest extends EventsTestBase {

    @Test
    public void searchOpensTheMatchingAttendees() throws Exception {
        signIn(true);
        syncedMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeListActivity_.class).putExtra("partyId", 101);
        Activity all = Robolectric.buildActivity(AttendeeListActivity_.class, intent).setup().get();
        AppTestSupport.settle(5000);
        List<String> texts = AppTestSupport.visibleTexts(all.findViewById(R.id.lstAttendees));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Mei Chan", "Daniel Okafor", "Sofia Rossi", "Kenji Sato")));
        // The local database holds exactly these four attendees.
        assertEquals(4, new AppDB(all).attendees.queryForAll().size());

        ((SearchView) all.findViewById(R.id.search)).setQuery("pack", true);
        // Submitting the query starts a new activity, which is followed and given time to load.
        Activity found = AppTestSupport.followStartedActivity(all);
        AppTestSupport.settle(5000);

        texts = AppTestSupport.visibleTexts(found.findViewById(R.id.lstAttendees));
        // Kenji Sato matches the query and Mei Chan does not.
        assertTrue(texts.toString(), texts.contains("Kenji Sato"));
        assertFalse(texts.toString(), texts.contains("Mei Chan"));
    }
}
