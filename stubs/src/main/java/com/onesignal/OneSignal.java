// Stand-in for the OneSignal 3.x SDK (com.onesignal:OneSignal), which is not served here. There is no
// OneSignal server or push service: init() gives this device a player id (a UUID kept in memory for
// the process) and no push token, and a test delivers an opened notification with
// deliverNotificationOpened, which calls the registered handler.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        Context context;
        OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        boolean unsubscribeWhenNotificationsAreDisabled;
        NotificationOpenedHandler openedHandler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            OneSignal.init(this);
        }
    }

    private static Builder settings;
    private static String userId;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    private static synchronized void init(Builder builder) {
        settings = builder;
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
    }

    /** Before init the subscription has no user id. */
    public static synchronized OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(new OSSubscriptionState(userId, null));
    }

    /**
     * The user opened a notification carrying additionalData: the registered handler gets the
     * result. Returns false when init has not registered a handler.
     */
    public static boolean deliverNotificationOpened(String title, String body, JSONObject additionalData) {
        NotificationOpenedHandler handler;
        synchronized (OneSignal.class) {
            handler = settings == null ? null : settings.openedHandler;
        }
        if (handler == null) {
            return false;
        }
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.notificationID = UUID.randomUUID().toString();
        payload.title = title;
        payload.body = body;
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        handler.notificationOpened(result);
        return true;
    }

    /** Forgets the settings and the player id (between tests). */
    public static synchronized void reset() {
        settings = null;
        userId = null;
    }
}
