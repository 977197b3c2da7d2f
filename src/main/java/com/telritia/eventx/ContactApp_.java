/*
 * Concrete application class: it stores itself in a static field and fills in the inherited
 * service fields. It then calls ContactApp.init before the platform onCreate runs. Its
 * launchApplicationUpdater override moves calls made off the main thread onto it.
 */
package com.telritia.eventx;

import android.os.Looper;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.DataExporter_;
import com.telritia.eventx.service.AppEventBus_;
import com.telritia.eventx.service.AppWorkerManager_;

import org.androidannotations.api.UiThreadExecutor;

public final class ContactApp_
    extends ContactApp
{

    private static ContactApp INSTANCE_;

    public static ContactApp getInstance() {
        return INSTANCE_;
    }

    /**
     * Replaces only the value getInstance returns; ContactApp.get() still returns whatever init
     * stored.
     */
    public static void setForTesting(ContactApp contactApp) {
        INSTANCE_ = contactApp;
    }

    @Override
    public void onCreate() {
        // Set first so getInstance returns this app while the services below are built and init
        // runs.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        db = AppDB_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        eventBus = AppEventBus_.getInstance_(this);
        workerManager = AppWorkerManager_.getInstance_(this);
        dataExporter = DataExporter_.getInstance_(this);
        // init is called only after all five service fields are assigned, since it runs
        // ContactApp's setup.
        init();
    }

    @Override
     public void launchApplicationUpdater() {
        // A call on the main thread runs at once; from any other thread it is posted to the main
        // thread with zero delay and an empty id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.launchApplicationUpdater();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContactApp_.super.launchApplicationUpdater();
                }
            }, 0);
        }
    }

}
