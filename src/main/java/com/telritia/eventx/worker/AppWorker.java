/*
 * Base for the app's workers that takes the event bus, API client and database from the ContactApp
 * singleton as each instance is created, so ContactApp.get() must already return an initialized
 * app. Status changes are logged at debug level only, tagged with the concrete subclass's simple
 * name.
 */
package com.telritia.eventx.worker;

import android.util.Log;

import com.telritia.eventx.ContactApp;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.lib.worker.Worker;
import com.telritia.eventx.lib.worker.WorkerStatus;
import com.telritia.eventx.service.AppEventBus;

public abstract class AppWorker extends Worker {

    protected ContactApp app = ContactApp.get();
    protected AppEventBus eventBus = app.eventBus;
    protected ApiClient api = app.api;
    protected AppDB db = app.db;

    @Override
    protected void onStatusChange(WorkerStatus oldStatus, WorkerStatus newStatus) {
        Log.d(this.getClass().getSimpleName(), "status changed from " + oldStatus.name() + " to " + newStatus.name() + ".");
    }
}
