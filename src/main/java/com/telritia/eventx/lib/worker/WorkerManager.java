/*
 * Starts named workers on a two-thread pool, keeping at most one running instance per name. start
 * marks the worker RUNNING and submits it; the pool thread calls run, which stores any thrown
 * error, then sets IDLE. Each status change calls back into handleWorkerStatusChange, which posts
 * a WorkerStatusEvent carrying the worker's last error when an EventBus is set.
 */
package com.telritia.eventx.lib.worker;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class WorkerManager {

	private ExecutorService executor;
	private EventBus eventBus;
	private ConcurrentHashMap<String, Worker> workersMap = new ConcurrentHashMap<String, Worker>();

	public WorkerManager() {
		executor = Executors.newFixedThreadPool(2);
	}

	public boolean start(Worker worker) {
		boolean shouldStart = false;

		String workerName = worker.getWorkerName();

		synchronized (this) {
			// Entries are never removed, so a later start with the same name reuses the stored
			// instance and the passed worker is dropped.
			Worker existingWorker = getActiveWorker(workerName);
			if (existingWorker != null) {
				worker = existingWorker;
			}
			workersMap.put(workerName, worker);
		}

		synchronized (worker.statusLock) {
			if (worker.getStatus().isIdle()) {
				// The manager must be set before setStatus, since the status change calls back
				// into it; a worker already running or relaying is left alone and false is
				// returned.
				worker.setManager(this);
				worker.setStatus(WorkerStatus.RUNNING);
				worker.onStart();
				shouldStart = true;
			}
		}
		if (shouldStart) {
			executeWorker(worker);
		}
		return shouldStart;
	}

	public WorkerStatus getWorkerStatus(String workerName) {
		Worker worker;
		synchronized (this) {
			worker = getActiveWorker(workerName);
			// Names never started report IDLE.
			if (worker == null) {
				return WorkerStatus.IDLE;
			}
		}

		synchronized (worker.statusLock) {
			return worker.getStatus();
		}
	}

	public Worker getActiveWorker(String name) {
		return workersMap.get(name);
	}

	public void setEventBus(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	private void executeWorker(final Worker worker) {
		Log.d("workerM", "executeWorker");
		executor.execute(new Runnable() {
			@Override
			public void run() {
				worker.run();
				stopWorker(worker);
			}
		});
	}

	private void stopWorker(Worker worker) {
		synchronized (worker.statusLock) {
			worker.setStatus(WorkerStatus.IDLE);
			worker.onStop();
		}
	}

	void handleWorkerStatusChange(Worker worker, WorkerStatus oldStatus, WorkerStatus status, Object workerData) {
		if (eventBus != null) {
			WorkerStatusEvent workerStatusEvent = new WorkerStatusEvent(worker.getWorkerName(), oldStatus, status, worker.getLastError());
			if (workerData != null) {
				workerStatusEvent.setWorkerData(workerData);
			}
			eventBus.post(workerStatusEvent);
		}
	}

	void handleWorkerStatusChange(Worker worker, WorkerStatus oldStatus, WorkerStatus status) {
		handleWorkerStatusChange(worker, oldStatus, status, null);
	}
}
