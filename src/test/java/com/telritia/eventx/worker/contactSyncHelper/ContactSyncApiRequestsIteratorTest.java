/*
 * Tests how ContactSyncApiRequestsIterator splits contact UUIDs into upload batches of at most
 * fifty. With 120 UUIDs it yields 50, 50 and then 20 in order, and isLast is true only after the
 * final batch. An empty list still yields one batch, which is null and flagged as last.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactSyncApiRequestsIteratorTest {

    @Test
    public void uploadsAtMostFiftyContactsPerRequestAndFlagsTheLast() {
        List<String> uuids = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            uuids.add("uuid-" + i);
        }
        ContactSyncApiRequestsIterator batches = new ContactSyncApiRequestsIterator(uuids);

        // 120 = 50 + 50 + 20; the first full batch is not flagged as last.
        assertEquals(50, batches.next().size());
        assertFalse(batches.isLast());
        assertEquals(50, batches.next().size());
        List<String> last = batches.next();
        assertEquals(20, last.size());
        // The final UUID is the last item of the last batch, so the order is kept.
        assertEquals("uuid-119", last.get(19));
        assertTrue(batches.isLast());
        assertFalse(batches.hasNext());
    }

    @Test
    public void nothingToUploadStillMakesOneRequest() {
        ContactSyncApiRequestsIterator batches = new ContactSyncApiRequestsIterator(Collections.<String>emptyList());

        assertTrue(batches.hasNext());
        // The single request for an empty list carries null, not an empty list.
        assertNull(batches.next());
        assertTrue(batches.isLast());
    }
}
