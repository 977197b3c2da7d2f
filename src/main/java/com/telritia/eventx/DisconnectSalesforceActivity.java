/*
 * Makes a remote disconnect call through the user API as soon as the activity is injected, then
 * reports it. The call runs on a background thread, the dialog is shown back on the UI thread, and
 * its OK button returns RESULT_OK and closes the activity.
 */
package com.telritia.eventx;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.api.client.ApiClient;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class DisconnectSalesforceActivity extends AppCompatActivity {

    @Bean
    ApiClient api;

    @AfterInject
    void init() {
        disconnectSalesforceBackground();
    }

    @Background
    void disconnectSalesforceBackground() {
        api.user.disconnectSalesforce();
        afterDisconnectSalesforce();
    }

    @UiThread
    void afterDisconnectSalesforce() {
        // The dialog cannot be cancelled by back or an outside tap, so OK is the only way out.
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_disconnect_salesforce)
                .setMessage(R.string.msg_disconnect_salesforce_successfully)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnOkResult();
                    }
                })
                .setCancelable(false)
                .show();
    }

    void returnOkResult() {
        setResult(RESULT_OK);
        finish();
    }
}
