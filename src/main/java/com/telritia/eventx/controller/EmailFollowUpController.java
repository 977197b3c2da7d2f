/*
 * Starts the email follow-up screen for one contact or for a batch of contact ids at a booth. The
 * single-contact path rejects a blank email or a missing id with an error dialog. Both paths then
 * show a processing spinner, and editBatchFollowUpEmail dismisses it before launching
 * ContactBatchFollowUpActivity_ with the ids and booth id as extras. The spinner lives in the
 * shared progress field, so each show replaces the dialog that a later hide dismisses.
 */
package com.telritia.eventx.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.telritia.eventx.ContactBatchFollowUpActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.model.api.Contact;

import java.util.ArrayList;

public class EmailFollowUpController {
    Activity mActivity;
    ProgressDialog progress;

    public EmailFollowUpController(Activity activity) {
        mActivity = activity;
    }

    public void doFollowUp(final Contact contact) {
        // Whitespace-only email counts as empty, so "  " fails just like null.
        if (contact.email == null || contact.email.trim().isEmpty()) {
            DialogHelper.getDialog(mActivity, R.string.error, R.string.follow_up_email_empty).show();
            return;
        }

        if (contact.id == null) {
            DialogHelper.getDialog(mActivity, R.string.error, R.string.network_error).show();
            return;
        }

        if (mActivity != null) {
            showProgressDialog();
        }
        // Wraps the one id in a single-element list so the batch path serves both cases;
        // contact.booth must be non-null here.
        editBatchFollowUpEmail(new ArrayList<Integer>() {{
            add(contact.id);
        }}, contact.booth.id);
    }

    public void doBatchFollowUp(ArrayList<Integer> contactIds, int boothId) {
        showProgressDialog();
        editBatchFollowUpEmail(contactIds, boothId);
    }

    public void editBatchFollowUpEmail(ArrayList<Integer> contactIds, int boothId) {

        hideProgressDialog();
        mActivity.startActivity(new Intent(mActivity, ContactBatchFollowUpActivity_.class)
                .putExtra("contactIds", contactIds)
                .putExtra("boothId", boothId)
        );
    }

    private void showProgressDialog() {
        // runOnUiThread runs the block at once when called on the UI thread and otherwise queues
        // it there, because the dialog must be built on that thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress = new ProgressDialog(mActivity);
                progress.setMessage(mActivity.getString(R.string.dialog_msg_processing_data));
                progress.setCancelable(false);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Set the dialog to immediately display and indeterminate (infinite animation) progress spinner
                progress.show();
            }
        });
    }

    /**
     * dismiss() releases the old dialog's window; the next show builds a new one.
     */
    public void hideProgressDialog() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
