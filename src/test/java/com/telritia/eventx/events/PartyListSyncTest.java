/*
 * Checks the party list sync end to end. An exhibitor of event 101 who also joined event 102 opens
 * the main screen, and the test checks the rows written to each table, the grid texts and the logo
 * file downloaded from the server. The server then drops event 102 and changes the logo, and a
 * refresh run through the swipe layout's listener must remove that party and rewrite the same logo
 * file. png builds the logo bytes and ids turns parties into a list of ids to compare.
 */
package com.telritia.eventx.events;

import android.graphics.BitmapFactory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The party list syncs from the server into the database and the grid, downloads the logos, and
 * follows removals and logo changes.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyListSyncTest extends EventsTestBase {

    @Test
    public void signedInListSyncsAndDropsARemovedEvent() throws Exception {
        signIn(true);   // exhibitor of booth 201 in event 101
        new ApiClient(RuntimeEnvironment.getApplication()).party.joinEvent("RLF26", "en");   // event 102
        // The logo is served from the test server's own URL, so the download goes through the same
        // backend as the sync.
        server.backend().setPartyLogo(101, server.url(), png(0xffcc0000));

        EventXMainActivity main = syncedMain();

        AppDB db = new AppDB(main);
        // queryForAll returns 101 then 102 here, and the comparison depends on that order.
        assertEquals(Arrays.asList(101, 102), ids(db.parties.queryForAll()));
        Booth booth = db.booths.queryForId(201);
        assertEquals(101, booth.party.id);
        assertEquals(2, db.boothTagPrefixes.queryForEq("booth_id", 201).size());
        assertEquals(6, db.boothTagPrefixItems.queryForAll().size());
        assertEquals(3, db.questions.queryForEq("party_id", 101).size());
        assertEquals(6, db.choices.queryForAll().size());
        assertEquals(4, db.partyTags.queryForEq("party_id", 101).size());
        List<String> texts = AppTestSupport.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Regional Logistics Forum"));
        File logo = FileManager.getPartyLogoFile(main, db.parties.queryForId(101));
        // Decoding the file and reading its top-left pixel proves the downloaded bytes are the PNG
        // just served, not only that a file exists.
        assertEquals(0xffcc0000, BitmapFactory.decodeFile(logo.getPath()).getPixel(0, 0));

        server.backend().removeParty(102);
        server.backend().setPartyLogo(101, server.url(), png(0xff0000cc));   // a new fingerprint
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // The listener is read by reflection from the private mListener field, so onRefresh runs
        // as a pull-down would, without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppTestSupport.settle(5000);

        assertEquals(Arrays.asList(101), ids(db.parties.queryForAll()));
        texts = AppTestSupport.visibleTexts(main.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains("Regional Logistics Forum"));
        assertTrue(texts.toString(), texts.contains("Asia Food & Beverage Expo 2025"));
        // The same path now holds the second colour, so the changed logo was downloaded again over
        // the old file.
        assertEquals(0xff0000cc, BitmapFactory.decodeFile(logo.getPath()).getPixel(0, 0));
    }

    /** A one-colour PNG, as an organiser's upload. */
    private static byte[] png(int argb) throws Exception {
        // An 8 by 8 image in one ARGB colour, encoded to PNG with ImageIO on the JVM.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Keeps the order of the input, so the comparisons with it are order-sensitive.
     */
    private static List<Integer> ids(List<Party> parties) {
        List<Integer> ids = new ArrayList<>();
        for (Party party : parties) {
            ids.add(party.id);
        }
        return ids;
    }
}
