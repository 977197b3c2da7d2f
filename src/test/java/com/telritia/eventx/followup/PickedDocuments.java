/*
 * Serves the files of a static folder as read-only content URIs, shaped like what the system
 * document picker returns. uriOf turns a file into a URI made from its name, and query and
 * openFile both resolve the URI's last path segment back against folder. Because both read folder
 * directly, it must be set before any URI is queried or opened. insert, delete and update always
 * throw, so clients can only read.
 */
package com.telritia.eventx.followup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * What the system document picker hands back for ACTION_OPEN_DOCUMENT: content://followup.docs/NAME,
 * serving the files of {@link #folder} with their display name and size (no file path).
 */
public class PickedDocuments extends ContentProvider {

    static final String AUTHORITY = "followup.docs";
    static File folder;

    static Uri uriOf(File file) {
        return Uri.parse("content://" + AUTHORITY + "/" + file.getName());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        File file = new File(folder, uri.getLastPathSegment());
        // Returns a single row with the two OpenableColumns a client reads for a picked document.
        // File.length() gives 0 for a missing file instead of failing.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is always opened read-only, whatever mode the caller asks for. A missing file
        // makes ParcelFileDescriptor.open throw FileNotFoundException.
        return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the same generic binary type, whatever the file's extension.
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
