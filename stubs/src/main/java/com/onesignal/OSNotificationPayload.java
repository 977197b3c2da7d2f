// Stand-in for OneSignal 3.x's com.onesignal.OSNotificationPayload, which is not served here.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;

    /**
     * Writes only these four keys; OneSignal's payload has many more fields, such as launchURL and
     * sound, and its toJSONObject writes them too.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("notificationID", notificationID);
            json.put("title", title);
            json.put("body", body);
            json.put("additionalData", additionalData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
