// Stand-in for OneSignal 3.x's com.onesignal.OSNotification, which is not served here.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotification {
    public OSNotificationPayload payload;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("payload", payload == null ? JSONObject.NULL : payload.toJSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
