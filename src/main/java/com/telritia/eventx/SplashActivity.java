/*
 * Entry screen that starts a Branch session for the launching URI and, once the session callback
 * fires, forwards to EventXMainActivity. Link parameters decide the extras: get_event wins over
 * ticket, and a numeric party_id becomes partyId. A non-empty active_code is saved in preferences.
 * The splash finishes itself after starting the main activity.
 */
package com.telritia.eventx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.PreferenceManager;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends AppCompatActivity {
    @Bean
    AppHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade animations are applied here and again in init, after the views are set.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @AfterViews
    public void init() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(final JSONObject referringParams, final BranchError error) {
                // Posts the routing to a Handler on the thread running the callback, so it runs
                // after the callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // params are the deep linked params associated with the link that the user clicked before showing up
                        String activeCode = null;
                        String account = null;
                        String accountType = null;
                        String ticket = null;
                        String get_event = null;

                        if (error == null) {
                            // optString returns an empty string, not null, for a missing key, so
                            // each of these values is non-null on the success path.
                            activeCode = referringParams.optString("active_code");
                            account = referringParams.optString("account");
                            accountType = referringParams.optString("account_type");
                            ticket = referringParams.optString("ticket");
                            get_event = referringParams.optString("get_event");

                            if (!TextUtils.isEmpty(activeCode)) {
                                PreferenceManager.setActiveCode(getBaseContext(), activeCode);
                            }
                        }

                        // The link's get_event is used first. The intent URI's query parameter
                        // fills it in only when the link gave none, so a URI ending in
                        // ?get_event=12, with no value from the link, yields 12.
                        Uri intentUri = getIntent().getData();
                        if (intentUri != null) {
                            if (get_event == null || get_event.isEmpty()) {
                                get_event = intentUri.getQueryParameter("get_event");
                            }
                        }

                        Intent in = new Intent(SplashActivity.this, EventXMainActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses an EventXMainActivity already
                        // in the task and removes any activities above it, instead of stacking a
                        // new copy.
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Only one of get_event and ticket is sent, and ticket is dropped whenever
                        // get_event is present.
                        if (get_event != null && !get_event.isEmpty()) {
                            in.putExtra("get_event", get_event);
                        } else if (ticket != null && !ticket.isEmpty()) {
                            in.putExtra("ticket", ticket);
                        }
                        // party_id is read whenever params exist, even if error is set. A missing
                        // key throws JSONException and text such as "abc" throws
                        // NumberFormatException; both are caught, so partyId is simply left out,
                        // while "42" becomes 42.
                        if (referringParams != null) {
                            try {
                                in.putExtra("partyId", Integer.parseInt(referringParams.getString("party_id")));
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Finishing removes the splash from the back stack, so pressing Back on
                        // the main screen does not return here.
                        startActivity(in);
                        finish();
                    }
                });
            }
        }, this.getIntent().getData(), this);
    }

}
