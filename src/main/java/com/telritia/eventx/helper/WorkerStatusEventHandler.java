package com.telritia.eventx.helper;

import com.telritia.eventx.lib.worker.WorkerStatusEvent;

/**
 * Receives the status events that SyncWorkerHelper forwards from its worker.
 */
public interface WorkerStatusEventHandler {
    void onWorkerStatusEvent(WorkerStatusEvent event);
}
