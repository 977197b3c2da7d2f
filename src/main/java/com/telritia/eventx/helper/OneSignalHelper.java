/*
 * Starts the OneSignal SDK and decides which screen opens when a push notification is tapped. The
 * open handler reads the payload's additional data: party_id opens the main activity with an
 * optional module, and expo_party_id opens the notification list. Each route needs the party to
 * exist locally and AppHelper.checkUserStatus to pass, and any case that does not launch falls
 * through to the splash screen. After init, the subscription's user id is stored in PlayerID.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.NotificationListActivity_;
import com.telritia.eventx.SplashActivity_;
import com.telritia.eventx.model.api.Party;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;

import java.sql.SQLException;

import org.json.JSONObject;

public class OneSignalHelper {
    /**
     * Empty until setOneSignal runs, then overwritten by the user id read right after init on
     * every call.
     */
    public static String PlayerID = "";
    /**
     * The handler captures this context for database lookups and startActivity, so the target
     * activity is started with FLAG_ACTIVITY_NEW_TASK, which Android needs for a launch from a
     * non-Activity context.
     */
    public static void setOneSignal(final Context context){
        OneSignal.startInit(context)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {
                        // additionalData is null when the notification has no custom data, which
                        // is why both branches check it first.
                        JSONObject data = result.notification.payload.additionalData;
                        Log.d("notificationReceived", result.toJSONObject().toString());
                        if (data != null && data.has("party_id")) {
                            // optInt gives 0 when the value can't be read as an int, and the party
                            // lookup for id 0 then decides whether this branch can launch.
                            int partyId = data.optInt("party_id");
                            String module = data.optString("module",null);
                            try {
                                Party party = NativeDBHelper.getPartyById(context,partyId);
                                if (party != null){
                                    if (AppHelper.checkUserStatus(context)){
                                        Intent intent = new Intent(context, EventXMainActivity.class);
                                        // NEW_TASK together with CLEAR_TASK discards the existing
                                        // task, so the opened screen is the only activity in the
                                        // new task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("event_name",party.name);
                                        intent.putExtra("partyId",party.id);
                                        intent.putExtra("module",module);
                                        intent.putExtra("independentLaunch", true);
                                        context.startActivity(intent);
                                        // Returns so that the splash fallback below is not started
                                        // as well.
                                        return;
                                    }
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached only when the party_id branch did not launch (key absent, party
                        // missing, user check failed or query error), so a payload with both keys
                        // tries this route second.
                        if (data != null && data.has("expo_party_id")){
                            int partyId = data.optInt("expo_party_id");
                            data.optString("module",null);
                            try {
                                Party party = NativeDBHelper.getPartyById(context,partyId);
                                if (party != null){
                                    if (AppHelper.checkUserStatus(context)){
                                        Intent intent = new Intent(context, NotificationListActivity_.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("event_name",party.name);
                                        intent.putExtra("partyId",party.id);
                                        intent.putExtra("independentLaunch", true);
                                        context.startActivity(intent);
                                        return;
                                    }
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }

                        // Fallback for every tap that launched nothing above, including payloads
                        // with no data or unknown keys.
                        Intent intent = new Intent(context, SplashActivity_.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .init();


        // The subscription state is read only after init(), because the handler and settings must
        // be registered before the SDK reports its ids.
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
        String userID = status.getSubscriptionStatus().getUserId();
        String pushToken = status.getSubscriptionStatus().getPushToken();
        Log.d("notificationInit","Player ID = "+ userID + " , " +"pushToken = "+pushToken);
        PlayerID = userID;
    }
}
