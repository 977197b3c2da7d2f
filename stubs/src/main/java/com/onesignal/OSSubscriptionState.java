// Stand-in for OneSignal 3.x's com.onesignal.OSSubscriptionState, which is not served here.
package com.onesignal;

public class OSSubscriptionState {
    private final String userId;
    private final String pushToken;

    OSSubscriptionState(String userId, String pushToken) {
        this.userId = userId;
        this.pushToken = pushToken;
    }

    /** The player id. */
    public String getUserId() {
        return userId;
    }

    /** Null: there is no push service here to give a token. */
    public String getPushToken() {
        return pushToken;
    }
}
