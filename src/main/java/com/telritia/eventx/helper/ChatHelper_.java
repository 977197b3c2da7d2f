package com.telritia.eventx.helper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatHelper_
        extends ChatHelper {

    private static ChatHelper_ instance_;
    private Context context_;

    private ChatHelper_(Context context) {
        context_ = context;
    }

    /**
     * Lazy and unsynchronized. Keeps the application context, so no activity is retained.
     */
    public static ChatHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ChatHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

}
