/*
 * Keeps one AppDB_ per process, built on first request from the application context so the shared
 * database never holds an Activity. The view-change notifier is set to null during construction
 * and then restored to its previous value.
 */
package com.telritia.eventx.db;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppDB_
        extends AppDB {

    private static AppDB_ instance_;
    private Context context_;

    private AppDB_(Context context) {
        super(context);
        context_ = context;
    }

    public static AppDB_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppDB_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
