/*
 * Uploads every contact with a pending namecard for a booth, one at a time, through
 * UploadContactNamecardOperation with the same dependency provider, and returns the list it
 * loaded. For a non-zero booth id it also shows a progress notification keyed by that id. After
 * each success it advances the notification and broadcasts fractional progress. At the end it
 * shows either a success message or a failure message with a Retry action, and the failure also
 * broadcasts -1. Call setExtra before execute when the booth id is non-zero, because the
 * notification code reads the party.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.telritia.eventx.ContactListActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.lib.worker.Operation;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.service.ContactListService;

import java.util.List;

public class UploadBoothPendingNamecardsOperation extends Operation<UploadBoothPendingNamecardsOperation, ContactSyncDependencyProvider, Integer, List<Contact>, Void> {

    /**
     * Loaded in executeInternal; its size is the progress maximum.
     */
    List<Contact> contacts;
    /**
     * This field and the manager below are created only by initNotification, which runs only when
     * boothId is not 0.
     */
    NotificationCompat.Builder mBuilder;
    NotificationManager mNotifyManager;
    Party mParty;
    Integer boothId;

    /**
     * Returns this, so it chains with setDependencyProvider and setInput.
     */
    public UploadBoothPendingNamecardsOperation setExtra(Party party) {
        mParty = party;
        return this;
    }

    @Override
    protected List<Contact> executeInternal() {
        // The input is the booth id, which also serves as the notification id and the
        // PendingIntent request code; 0 turns notifications off.
        boothId = inputData;
        contacts = NativeDBHelper.getContactsWithUploadPendingNamecards(dependencyProvider.app, boothId);
        // For a null or empty list, nothing is uploaded or shown, and the list is returned as is.
        if (contacts != null && contacts.size() > 0) {
            if (boothId != 0) initNotification();

            int updateProgress = 0;
            int updateFail = 0;

            for (Contact contact : contacts) {
                // Each upload returns its result before the next one starts; a failure is counted
                // and the loop goes on.
                Boolean result = new UploadContactNamecardOperation().setDependencyProvider(dependencyProvider).setInput(contact).execute();

                if (result)  {
                    updateProgress++;
                    // Example: with 10 contacts, the third success sets the bar to 3/10 and
                    // broadcasts 0.3.
                    if (boothId != 0) updateNotification(updateProgress);

                    Log.d("result true", "result true" + updateProgress);
                }
                else {
                    updateFail++;
                    Log.d("result false", "result false" + updateFail);
                }
            }
            if (boothId != 0) {
                // Counts as success only if every contact uploaded; 9 of 10 leads to the error
                // notification.
                if (updateProgress == contacts.size()) {
                    removeProgressNotification();
                } else {
                    notifyErrorNotification();
                }
            }
        }

        // Returns the whole loaded list whatever the upload results were.
        return contacts;
    }

    /**
     * Relies on mBuilder and mNotifyManager, so it is only reached when boothId is not 0.
     */
    private void notifyErrorNotification() {
        Intent retryIntent = new Intent(dependencyProvider.app, ContactListService.class);
        retryIntent.putExtra("partyId", mParty.id);
        retryIntent.putExtra("boothId", boothId);
        // The booth id as request code with FLAG_UPDATE_CURRENT reuses this booth's pending intent
        // and replaces its extras with these.
        PendingIntent retryPendingIntent =
                PendingIntent.getService(
                        dependencyProvider.app,
                        boothId,
                        retryIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        // Same id, so it replaces the progress notification. setProgress(0,0,false) removes the
        // bar, and ongoing off with auto-cancel makes it dismissible.
        mBuilder.setContentText(dependencyProvider.app.getString(R.string.notification_upload_namecard_failed_content))
                .setContentTitle(mParty.name)
                .setOngoing(false)
                .setAutoCancel(true)
                .setProgress(0,0,false)
                .addAction(R.drawable.ic_autorenew_black_24dp, "Retry", retryPendingIntent);

        mNotifyManager.notify(boothId, mBuilder.build());

        // -1 tells receivers of this action that the upload failed.
        Intent intent = new Intent("ContactListService.namecard_upload");
        intent.putExtra("namecard_uploading_progress", -1);
        dependencyProvider.app.sendBroadcast(intent);
    }

    /**
     * Does not cancel the notification; it replaces it under the same booth id with a dismissible
     * success message and no progress bar.
     */
    private void removeProgressNotification() {
        mBuilder.setContentText(dependencyProvider.app.getString(R.string.notification_upload_namecard_success_content))
                .setContentTitle(mParty.name)
                .setProgress(0,0,false)
                .setOngoing(false)
                .setAutoCancel(true);
        mNotifyManager.notify(boothId, mBuilder.build());
    }

    private void initNotification() {
        mNotifyManager = (NotificationManager) dependencyProvider.app.getSystemService(dependencyProvider.app.NOTIFICATION_SERVICE);
        Intent intent = new Intent(dependencyProvider.app, ContactListActivity_.class);
        intent.putExtra("independentLaunch", true);
        intent.putExtra("event_name", mParty.name);
        intent.putExtra("partyId", mParty.id);
        // Tapping opens the contact list for this party; the booth id as request code keeps one
        // PendingIntent per booth.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        dependencyProvider.app,
                        boothId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        // Uses a channel id per booth, "channel" followed by the booth id.
        mBuilder = new NotificationCompat.Builder(dependencyProvider.app, "channel" + boothId);
        // The bar starts at 0 of contacts.size(), and ongoing keeps the notification from being
        // swiped away while uploads run.
        mBuilder.setContentTitle(mParty.name)
                .setProgress(contacts.size(), 0, false)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentText(dependencyProvider.app.getString(R.string.notification_uploading_namecard_content))
                .setOngoing(true)
                .setContentIntent(resultPendingIntent);
        mNotifyManager.notify(boothId, mBuilder.build());

        Intent progressIntent = new Intent("ContactListService.namecard_upload");
        progressIntent.putExtra("namecard_uploading_progress", (float)0);
    }

    private void updateNotification(int progress) {
        // The caller only passes counts of 1 or more, after a success.
        if (progress > 0) {
            mBuilder.setProgress(contacts.size(), progress, false)
                    .setOngoing(true);

            mNotifyManager.notify(boothId, mBuilder.build());
            Intent intent = new Intent("ContactListService.namecard_upload");
            // Float division, so 2 of 8 gives 0.25 rather than 0.
            intent.putExtra("namecard_uploading_progress", ((float) progress/(float) contacts.size()));
            dependencyProvider.app.sendBroadcast(intent);
        }
    }

}
