package com.telritia.eventx.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Follow-up email templates and attachment files. A template is saved in the preferences under
 * its string resource (see PreferenceManager.seFollowUptTemplate).
 */
@EBean
public class FollowUpHelper {

    @RootContext
    Activity activity;

    /**
     * The saved subject of the template, or defaultSubject when none was saved.
     */
    public String getSubject(int templateStringRes, String defaultSubject) {
        String subject = PreferenceManager.getFollowUpSubject(activity, templateStringRes);
        return subject != null ? subject : defaultSubject;
    }

    public String getMessage(int templateStringRes, String defaultMessage) {
        String message = PreferenceManager.getFollowUpMessage(activity, templateStringRes);
        return message != null ? message : defaultMessage;
    }

    public void saveTemplate(int templateStringRes, String subject, String message) {
        PreferenceManager.seFollowUptTemplate(activity, templateStringRes, subject, message);
    }

    /**
     * A file path for the uri: the path of a file:// uri; for a content:// uri the media store's
     * file path, or else a copy of the content in the cache folder under its display name.
     * Null when the uri can't be read.
     */
    public String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = queryString(context, uri, MediaStore.MediaColumns.DATA);
        if (path != null && new File(path).canRead()) {
            return path;
        }
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        File copy = new File(context.getCacheDir(), name != null ? new File(name).getName() : "attachment_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            // Providers that don't know the column throw instead of leaving it out.
        }
        return null;
    }
}
