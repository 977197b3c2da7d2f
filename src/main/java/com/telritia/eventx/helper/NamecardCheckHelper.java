/*
 * Background task that re-uploads saved namecard images for contacts that have a local upload
 * path, a server id and a booth but no namecard url, then stores the status and url the server
 * returns. A progress dialog that cannot be cancelled is shown before the work, updated with the
 * success count while it runs, and replaced by a result dialog at the end. Run it with one
 * ContactSyncDependencyProvider that supplies the database, the API client and the logger. The
 * result is the success count, or -1 if any upload throws, which also stops the loop.
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.ContactGetResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.worker.contactSyncHelper.ContactSyncDependencyProvider;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The helper is for checking namecard upload status and retrying upload for all contact
 * which has a namecard upload path but no namecard url saved yet.
 */
public class NamecardCheckHelper extends AsyncTask<ContactSyncDependencyProvider, Long, Long>{

    private Activity activity;

    private ProgressDialog dialog;

    /**
     * Set in doInBackground and read on the main thread in onProgressUpdate and onPostExecute;
     * AsyncTask makes fields set in doInBackground visible to those callbacks.
     */
    private long totalItems;

    public NamecardCheckHelper(Activity activity) {
        this.activity = activity;
        this.dialog = new ProgressDialog(activity);
        this.dialog.setCancelable(false);
        this.totalItems = 0;
    }



    @Override
    protected Long doInBackground(ContactSyncDependencyProvider... contactSyncDependencyProviders) {
        // Only the first provider is used; running with none throws
        // ArrayIndexOutOfBoundsException.
        AppDB db = contactSyncDependencyProviders[0].db;
        ApiClient api = contactSyncDependencyProviders[0].api;
        final Logger logger = contactSyncDependencyProviders[0].logger;
        // A query error arrives here as a RuntimeException, outside the loop's try, so it leaves
        // doInBackground.
        List<Contact> contacts = fetchAllContactsWithoutNamecardURL(db);

        totalItems = contacts.size();
        long count = 0;
        for (final Contact contact: contacts) {
            Log.d("workerrr", "contact.namecardUrl =" + contact.namecardUrl + " -- contact.namecardUploadPath = " + contact.namecardUploadPath);
            try {
                // The map's initializer builds the multipart body: one "namecard" part that sends
                // the file as PNG. It also logs the file size, which File.length reports as 0 for
                // a missing file.
                ContactGetResponse ses = api.contact.updateContactMultipart(contact.booth.id, contact.id,
                        new LinkedMultiValueMap<String, Object>() {{
                            final File file = new File(contact.namecardUploadPath);
                            FileSystemResource fileSystemResource = new FileSystemResource(file);
                            HttpHeaders httpHeaders = new HttpHeaders() {{
                                setContentType(MediaType.IMAGE_PNG);
                            }};
                            add("namecard", new HttpEntity<>(fileSystemResource, httpHeaders));
                            Log.d("workerrr", "upload namecard begin by check -- contact.namecardUploadPath = " + contact.namecardUploadPath);
                            logger.logr("upload namecard begin by check", Logger.hash()
                                    .put("id", contact.id)
                                    .put("uuid", contact.uuid)
                                    .put("uploadPath", contact.namecardUploadPath)
                                    .put("fileSize", file.length())
                            );
                        }});
                // Only a response that carries a contact counts as a success; a null response
                // skips this contact and the loop goes on.
                if (ses != null && ses.contact != null) {
                    count += 1;
                    try {
                        // Progress is published before the local save, so the count includes
                        // contacts whose database update then fails.
                        publishProgress(count);
                        Log.d("workerrr", "upload namecard done by check -- contact.namecardUploadPath = " + contact.namecardUploadPath);
                        contact.namecardStatus = ses.contact.namecardStatus;
                        contact.namecardUrl = ses.contact.namecardUrl;
                        db.contacts.update(contact);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                return -1L;
            } catch (Exception e) {
                e.printStackTrace();
                return -1L;
            }

        }
        return count;
    }

    @Override
    protected void onPreExecute() {
        dialog.setMessage("Progress start");
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        dialog.setMessage("this is [ " + values[0] +" ] on processing / Total is [ " + totalItems +" ]");
    }

    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
        dialog.dismiss();
        // 0 with no contact matched means nothing was pending.
        if (result == -1) {
            // -1 is checked first; a 0 while contacts were pending, meaning every response was
            // empty, falls through to the count message.
            showFinishDialog("check card error");
        } else if( result == 0 && totalItems == 0) {
            showFinishDialog("all items checked are succeed");
        }else {
            showFinishDialog("has finish [ " + result + " ] items succeed" );
        }
    }


    private List<Contact> fetchAllContactsWithoutNamecardURL(AppDB db) {
        List<Contact> contacts = null;
        try {
            // These conditions match what doInBackground relies on: no url yet, a file path to
            // upload, and ids for both the contact and its booth.
            contacts = db.contacts.queryBuilder().where().isNull("namecardUrl").and()
                    .isNotNull("namecardUploadPath").and()
                    .isNotNull("id").and()
                    .isNotNull("booth_id").query();
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return contacts;
    }

    private void showFinishDialog(String msg){
        // The Confirm button does nothing but close the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("finished")
                .setMessage(msg)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


}
