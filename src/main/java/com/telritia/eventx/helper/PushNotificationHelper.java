/*
 * Posts and clears status-bar notifications through the system NotificationManager. The short
 * pushNotification overload passes progress 0 of max 0, which shows no progress bar, while the
 * long form shows determinate progress. getNotification gives each notification id its own channel
 * id, so id 7 uses "channel7"; the builder only names that channel and does not create it.
 */
package com.telritia.eventx.helper;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.telritia.eventx.R;

public class PushNotificationHelper {
    public static void pushNotification(Context context, int notificationId, String title, String message, boolean indefinite) {
        pushNotification(context, notificationId, title, message, 0, 0, indefinite);
    }

    /**
     * Posting again with the same notificationId replaces the shown notification, which is how
     * callers update progress in place.
     */
    public static void pushNotification(Context context, int notificationId, String title, String message, int progres, int max, boolean indefinite) {
        NotificationManager notifManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        notifManager.notify(notificationId,getNotification(context,notificationId,title,message,progres, max,indefinite).build());
    }

    public static NotificationCompat.Builder getNotification(Context context, int notificationId,String title,String message,int progres,int max,boolean indefinite) {

        String CHANNEL_ID = "channel"+notificationId;
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID);
        notification
                .setContentTitle(title)
                .setProgress(max,progres,false);
        notification.setSmallIcon(R.mipmap.ic_launcher);
        notification.setContentText(message);

        // An ongoing notification can't be swiped away, so callers that pass indefinite must clear
        // it themselves.
        notification.setOngoing(indefinite);

        return notification;
    }

    /**
     * Cancels every notification this app has posted, not only those built here.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager notifManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        notifManager.cancelAll();
    }
}
