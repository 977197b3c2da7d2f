/*
 * Packs the app's data into one zip archive. export() makes a timestamped working folder under the
 * app's external "ExportRaw" directory. It copies the database file into that folder as
 * database.db, then each contact's namecard images into contacts/<uuid>/. Last, it zips the folder
 * into <name>.zip beside it and returns that zip. The steps run in this order so that the folder
 * exists before any copy and the zip holds every copied file. The app field is filled by the
 * generated subclass DataExporter_.
 */
package com.telritia.eventx.helper;

import com.telritia.eventx.ContactApp;
import com.telritia.eventx.db.AppDBOpener;
import com.telritia.eventx.lib.ZipUtil;
import com.telritia.eventx.model.api.Contact;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.apache.commons.io.FileUtils;

@EBean
public class DataExporter {
    @App
    ContactApp app;

    // returns the target file
    public File export() throws IOException, SQLException {
        // The export name is worked out once and reused, so the working folder and the zip file
        // share the same timestamp.
        String name = newExportName();
        File tempDir = createTempExportDir(name);
        // A null result means the folder could not be made a directory. The export stops here
        // before any copy is tried.
        if (tempDir == null)
            throw new IOException("Could not create export folder: " + name);
        copyDatabase(tempDir);
        copyContactFiles(tempDir);

        String filename = String.format("%s.zip", name);
        File targetFile = new File(getExportDir(), filename);
        // Zipping runs only after both copy steps, so every copied file is in the archive. The
        // returned File points at the zip, not at the working folder.
        ZipUtil.zip(tempDir.getAbsolutePath(), targetFile.getAbsolutePath());
        return targetFile;
    }

    protected File getExportDir() {
        return app.getExternalFilesDir("ExportRaw");
    }

    protected String newExportName() {
        Date today = new Date();
        // Gives the fixed prefix followed by 14 digits: four for the year, then two each for
        // month, day, hour, minute and second. Two calls in the same second give the same name.
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, "pocknet_export_%1$tY%1$tm%1$td%1$tH%1$tM%1$tS", today);
    }

    protected File createTempExportDir(String name) {
        File exportDir = getExportDir();
        File tempDir = new File(exportDir, name);
        // A plain file with the same name would block mkdirs, so it is removed first.
        if (tempDir.exists() && !tempDir.isDirectory())
            tempDir.delete();

        tempDir.mkdirs();

        // The result of mkdirs is not trusted. isDirectory decides success, which also covers a
        // folder that already exists from an export in the same second.
        if (!tempDir.isDirectory())
            return null;

        return tempDir;
    }

    protected File copyDatabase(File targetDir) throws IOException {
        File database = getDatabaseFile();
        File targetFile = new File(targetDir, "database.db");
        FileUtils.copyFile(database, targetFile);
        return targetFile;
    }

    protected File getDatabaseFile() {
        return app.getDatabasePath(AppDBOpener.DATABASE_NAME);
    }

    protected File copyContactFiles(File targetDir) throws SQLException, IOException {
        File contactRootDir = new File(targetDir, "contacts");
        contactRootDir.mkdirs();

        // Every contact row is loaded at once. Each one gets a subfolder named by its uuid, so two
        // contacts with the same uuid would share one folder.
        List<Contact> contacts = app.db.contacts.queryForAll();
        for (Contact contact : contacts) {
            File contactDir = new File(contactRootDir, contact.uuid);
            contactDir.mkdirs();

            copyContactNamecardUploadFile(contactDir, contact);
            copyContactNamecardFile(contactDir, contact);
        }
        return contactRootDir;
    }

    protected File copyContactNamecardUploadFile(File targetDir, Contact contact) throws IOException {
        // Contacts with no upload path, or whose file is gone, are skipped. In that case the
        // method returns null rather than throwing.
        if (contact.namecardUploadPath == null)
            return null;

        File source = new File(contact.namecardUploadPath);
        if (!source.exists())
            return null;

        // The "namecardupload_" and "namecard_" prefixes keep the two kinds of file apart in the
        // same folder, even when their source names match.
        File targetFile = new File(targetDir, String.format("namecardupload_%s", source.getName()));
        FileUtils.copyFile(source, targetFile);
        return targetFile;
    }

    protected File copyContactNamecardFile(File targetDir, Contact contact) throws IOException {
        File source = FileManager.getContactNamecardFile(app, contact);
        // FileManager only builds this path. A contact whose namecard was never saved simply has
        // no file to copy.
        if (!source.exists())
            return null;

        File targetFile = new File(targetDir, String.format("namecard_%s", source.getName()));
        FileUtils.copyFile(source, targetFile);
        return targetFile;
    }
}
