// Stand-in for OneSignal 3.x's com.onesignal.OSNotificationOpenResult, which is not served here.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationOpenResult {
    public OSNotification notification;

    /**
     * Writes only notification; OneSignal's result also holds the tapped action and writes it as
     * action.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("notification", notification == null ? JSONObject.NULL : notification.toJSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
