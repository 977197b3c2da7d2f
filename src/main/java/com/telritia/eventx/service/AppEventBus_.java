/*
 * Supplies the one shared AppEventBus instance. The first getInstance_ call builds it from the
 * application context and runs the empty init_ hook, and later calls return that same object.
 */
package com.telritia.eventx.service;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppEventBus_
    extends AppEventBus
{

    private static AppEventBus_ instance_;
    private Context context_;

    private AppEventBus_(Context context) {
        context_ = context;
    }

    public static AppEventBus_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the bean is built and then put back, so
            // construction runs with no notifier active and the caller's notifier is restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppEventBus_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
