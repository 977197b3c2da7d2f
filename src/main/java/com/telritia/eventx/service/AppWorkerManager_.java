/*
 * Supplies the one shared AppWorkerManager. The first getInstance_ call builds it from the
 * application context, fills eventBus with the shared AppEventBus and then calls init so the base
 * class receives that bus. Later calls return the same instance.
 */
package com.telritia.eventx.service;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppWorkerManager_
    extends AppWorkerManager
{

    private static AppWorkerManager_ instance_;
    private Context context_;

    private AppWorkerManager_(Context context) {
        context_ = context;
    }

    public static AppWorkerManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppWorkerManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // The bus must be assigned before init runs, because init passes this field to
        // setEventBus; in the reverse order null would be handed over.
        eventBus = AppEventBus_.getInstance_(context_);
        init();
    }

}
