/*
 * Lets a screen start one background Worker and receive that worker's status events on the main
 * thread. The constructor builds its own AppWorkerManager and AppEventBus, so handleWorkerEvent
 * sees only events posted on that bus. Events are filtered to the current worker and passed to the
 * WorkerStatusEventHandler. Call setWorker before startWorker or getWorkerStatus, which otherwise
 * throw NullPointerException, and pair registerListener with unregisterListener.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.util.Log;

import com.telritia.eventx.lib.worker.Worker;
import com.telritia.eventx.lib.worker.WorkerStatus;
import com.telritia.eventx.lib.worker.WorkerStatusEvent;
import com.telritia.eventx.service.AppEventBus;
import com.telritia.eventx.service.AppWorkerManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EBean
public class SyncWorkerHelper {
    Context context;

    WorkerStatusEventHandler onWorkerStatusEventHandler;
    Worker worker;
    AppWorkerManager workerManager;
    AppEventBus eventBus;

    /**
     * Guards the register and unregister calls so that repeated calls register or unregister this
     * object on the bus only once.
     */
    boolean isListening;


    public SyncWorkerHelper(Context context) {
        this.context = context;
        workerManager = new AppWorkerManager();
        eventBus = new AppEventBus();
        workerManager.setEventBus(eventBus);

    }

    /**
     * Same effect as setOnWorkerStatusEventHandler, but returns this so the call can be chained.
     */
    public SyncWorkerHelper setHandler(WorkerStatusEventHandler onWorkerStatusEventHandler) {
        this.onWorkerStatusEventHandler = onWorkerStatusEventHandler;
        return this;
    }


    /**
     * If the context implements WorkerStatusEventHandler, it becomes the handler; a handler set
     * explicitly afterwards replaces it.
     */
    @AfterInject
    public void afterInject() {
        if (context instanceof WorkerStatusEventHandler)
            setOnWorkerStatusEventHandler((WorkerStatusEventHandler) context);
    }


    public void setWorker(Worker worker) {
        this.worker = worker;
    }

    public void setOnWorkerStatusEventHandler(WorkerStatusEventHandler onWorkerStatusEventHandler) {
        this.onWorkerStatusEventHandler = onWorkerStatusEventHandler;
    }

    public boolean workerSet() {
        return worker != null;
    }

    public void startWorker() {
        assertWorkerNotNull();

        workerManager.start(worker);
    }


    public WorkerStatus getWorkerStatus() {
        assertWorkerNotNull();
        return workerManager.getWorkerStatus(worker.getWorkerName());
    }


    public void registerListener() {
        if (isListening) return;
        isListening = true;

        eventBus.register(this);
    }

    public void unregisterListener() {
        if (!isListening) return;
        isListening = false;

        eventBus.unregister(this);
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the handler may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWorkerEvent(WorkerStatusEvent event) {
        if (event.belongsToWorker(worker)) {
            Log.d("worker", "handleWorkerEvent");
            triggerOnEventHandler(event);
        }
    }

    /**
     * With no handler the event is dropped, not held for a later handler.
     */
    private void triggerOnEventHandler(WorkerStatusEvent e) {
        if (onWorkerStatusEventHandler == null) return;
        onWorkerStatusEventHandler.onWorkerStatusEvent(e);
        Log.d("worker", "triggerOnEventHandler");
    }

    private void assertWorkerNotNull() {
        if (worker == null) {
            throw new NullPointerException("worker == null");
        }
    }


}
