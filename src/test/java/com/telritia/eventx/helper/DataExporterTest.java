/*
 * Runs DataExporter against a freshly opened database that holds one contact with a card image and
 * one without. It then reads back the zip it produced. Setup clears both static openers and only
 * then builds a new AppDB. The zip's entries are collected into a map from entry name to the
 * number of bytes actually read.
 */
package com.telritia.eventx.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.telritia.eventx.ContactApp;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.model.api.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The export zips the database and each contact's card files with ZipUtil.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ContactApp.class)
public class DataExporterTest {

    private ContactApp app;

    @Before
    public void setUp() throws Exception {
        app = (ContactApp) RuntimeEnvironment.getApplication();
        // The database openers are static; one left by an earlier test points at that test's
        // (deleted) files.
        Field opener = AppDB.class.getDeclaredField("dbOpener");
        // dbOpener is private, so it is reached through reflection. The target passed to set is
        // null because the field is static.
        opener.setAccessible(true);
        opener.set(null, null);
        NativeDBHelper.dbOpener = null;
        // This must come after both openers are cleared, so that AppDB opens new ones for this
        // run.
        app.db = new AppDB(app);
    }

    @Test
    public void exportZipsDatabaseAndContactFiles() throws Exception {
        File card = new File(app.getCacheDir(), "card.jpg");
        // Exactly three bytes are written, so the copy inside the zip can be checked by exact
        // size.
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(new byte[]{1, 2, 3});
        }
        Contact withCard = new Contact("Ann Lee", "CTO", "Acme");
        withCard.namecardUploadPath = card.getAbsolutePath();
        Contact withoutCard = new Contact("Bo Chen", null, null);
        app.db.contacts.create(withCard);
        app.db.contacts.create(withoutCard);

        DataExporter exporter = new DataExporter();
        // The app field is set directly, so export uses this test's application and its database.
        exporter.app = app;
        File zip = exporter.export();

        // All entries sit under a folder named after the zip without its extension. For example, a
        // zip named x.zip gives the root x/.
        String root = zip.getName().replace(".zip", "") + "/";
        Map<String, Long> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            while ((entry = in.getNextEntry()) != null) {
                long size = 0;
                int n;
                while ((n = in.read(buffer)) != -1) size += n;
                // Sizes are counted by reading each entry to its end, because ZipEntry.getSize can
                // be -1 while reading from a stream.
                entries.put(entry.getName(), size);
            }
        }
        assertTrue(entries.get(root + "database.db") > 0);
        // The card is stored under the contact's uuid, with namecardupload_ prefixed to its file
        // name, and keeps all three bytes.
        assertEquals(Long.valueOf(3), entries.get(root + "contacts/" + withCard.uuid + "/namecardupload_card.jpg"));
        // A contact without a card still gets a directory entry of its own, ending in a slash.
        assertTrue(entries.containsKey(root + "contacts/" + withoutCard.uuid + "/"));
    }
}
