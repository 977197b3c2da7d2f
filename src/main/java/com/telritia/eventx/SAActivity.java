/*
 * Base activity that listens for the AUTH_TOKEN_EXPIRED broadcast while it is resumed and answers
 * it with a session-expired dialog. The dialog's button logs out and finishes the activity. The
 * receiver is registered in onResume and removed in onPause, and both steps are skipped once
 * ignoreKickOut has set its flag.
 */
package com.telritia.eventx;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.DialogHelper;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity()
public class SAActivity extends AppCompatActivity {
    @Bean
    ApiClient api;
    @Bean
    AppHelper mHelper;

    private AuthTokenExpiredReceiver authTokenExpiredReceiver;

    /**
     * Action string matched by the filter built in onResume.
     */
    public static final String AUTH_TOKEN_EXPIRED = "SAActivity.AUTH_EXPIRED";
    /**
     * Keeps dialogs from stacking: it is set when a dialog is shown and cleared only when that
     * dialog's button is pressed.
     */
    boolean isErrorPoped = false;
    private boolean ignoreAuthExpired = false;

    /**
     * After this call, onResume and onPause both skip the receiver entirely.
     */
    protected void ignoreKickOut() {
        this.ignoreAuthExpired = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!ignoreAuthExpired) {
            // Receiver on auth expired
            if (authTokenExpiredReceiver != null) {
                // Drops a receiver still registered from an earlier resume before registering a
                // fresh one, so this activity holds at most one registration at a time.
                this.unregisterReceiver(authTokenExpiredReceiver);
            }
            IntentFilter authTokenExpiredFilter = new IntentFilter();
            authTokenExpiredFilter.addAction(AUTH_TOKEN_EXPIRED);
            authTokenExpiredReceiver = new AuthTokenExpiredReceiver();
            this.registerReceiver(authTokenExpiredReceiver, authTokenExpiredFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!ignoreAuthExpired) {
            if (authTokenExpiredReceiver != null) {
                this.unregisterReceiver(authTokenExpiredReceiver);
                // Set to null so the next onResume does not try to unregister the same receiver
                // again.
                authTokenExpiredReceiver = null;
            }
        }
    }

    private class AuthTokenExpiredReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fallbacks for when the injected fields are unset. The helper comes from AppHelper_,
            // and the client is built on the receiver's context.
            if (mHelper == null)
                mHelper = AppHelper_.getInstance_(SAActivity.this);
            if (api == null)
                api = new ApiClient(context);
            if (!isErrorPoped) {
                Dialog m_Dialog = DialogHelper.getDialog(SAActivity.this, R.style.onBoardingAlertDialogTheme, R.string.session_expired_title, R.string.session_expired_desc, R.string.session_expired_button,
                        (DialogInterface dialog, int which) -> {
                            isErrorPoped = false;
                            // The flag is reset before logging out, so a later broadcast can show
                            // a new dialog. The activity is then finished.
                            mHelper.logout(api, true);
                            SAActivity.this.finish();
                        });
                m_Dialog.setCanceledOnTouchOutside(false);
                m_Dialog.show();
                isErrorPoped = true;
            }
        }
    }
}
