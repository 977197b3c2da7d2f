// Stand-in for RongCloud Push's io.rong.push.notification.PushMessageReceiver (cn.rongcloud.sdk push),
// which is not served here. A broadcast with ACTION_MESSAGE_ARRIVED or ACTION_MESSAGE_CLICKED, the
// message in EXTRA_MESSAGE and the channel name in EXTRA_PUSH_TYPE, is passed to the matching
// callback. When a callback returns false the default runs: an arrived message is posted as a
// notification, a clicked one opens its conversation.
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.imkit.RongIM;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_PUSH_TYPE = "pushType";

    private static final String CHANNEL_ID = "rc_notification_id";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = (PushNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message == null) {
            return;
        }
        PushType pushType = PushType.getType(intent.getStringExtra(EXTRA_PUSH_TYPE));
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            if (!onNotificationMessageArrived(context, pushType, message)) {
                showNotification(context, message);
            }
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, pushType, message) && message.getTargetId() != null) {
                RongIM.getInstance().startConversation(context, message.getConversationType(),
                        message.getTargetId(), message.getTargetUserName());
            }
        }
    }

    private void showNotification(Context context, PushNotificationMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getPushTitle())
                .setContentText(message.getPushContent())
                .setAutoCancel(true);
        String id = message.getPushId();
        nm.notify(id == null ? 0 : id.hashCode(), builder.build());
    }
}
