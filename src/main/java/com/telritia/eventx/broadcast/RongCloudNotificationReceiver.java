/*
 * Handles push notification callbacks from the push library by doing nothing: arrival and click
 * both return false without reading the context, push type or message.
 */
package com.telritia.eventx.broadcast;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongCloudNotificationReceiver extends PushMessageReceiver {

    /**
     * A public no-argument constructor lets the system instantiate the receiver.
     */
    public RongCloudNotificationReceiver() {
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

}
