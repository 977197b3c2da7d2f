package com.telritia.eventx.lib.worker;

import com.birbit.android.jobqueue.Params;

public abstract class Worker {

	private WorkerStatus status = WorkerStatus.IDLE;
	private WorkerManager manager;
	private Object workerExtraObject;
	protected Throwable lastError;

	/**
	 * WorkerManager holds this lock around status changes and the start and stop callbacks, so the
	 * idle check and the switch to RUNNING happen together.
	 */
	final Object statusLock = new Object();

	public final WorkerStatus getStatus() {
		return status;
	}

	void setManager(WorkerManager manager) {
		this.manager = manager;
	}

	public void setExtraObject(Object extraObject) {
		workerExtraObject = extraObject;
	}

	protected final void setStatus(WorkerStatus status){
		// Setting the current status again does nothing and posts no event.
		if (status == this.status) {
			return;
		}

		final WorkerStatus oldStatus = this.status;
		this.status = status;
		// Only leaving IDLE clears the error. A start event carries none, while the completion
		// event still carries what run() kept.
		if (oldStatus.isIdle()) {
			// clear the reference of last error
			lastError = null;
		}
		// manager must already be set; WorkerManager.start sets it before the first status change.
		this.handleStatusChange(oldStatus, status);
	}

	public Throwable getLastError() {
		return lastError;
	}

	public final boolean isRunning() {
		return status.isRunning();
	}

	public abstract String getWorkerName();

	protected Params makeWorkerConfigParams() {
		// default job configuration
		return new Params(1);
	}

	/**
	 * Everything before starting the worker should be done here
	 * @return whether the worker should start
	 */
	protected boolean beforeStart() {
		return true;
	}

	final void run() {
		lastError = null;
		// Any Throwable from execute() is kept rather than rethrown, so the manager still sets
		// IDLE afterwards.
		try {
			execute();
		} catch (Throwable throwable) {
			lastError = throwable;
		}
	}

	/**
	 * RUNNING is set before onStart()
	 */
	protected void onStart() {

	}

	/**
	 * Override this function with the worker's actual work; a thrown error is kept as the last error
	 * @throws Throwable
	 */
	protected abstract void execute() throws Throwable;

	/**
	 * IDLE is set before onStop()
	 */
	protected void onStop() {

	}

	private void handleStatusChange(WorkerStatus oldStatus, WorkerStatus status) {
		manager.handleWorkerStatusChange(this, oldStatus, status, workerExtraObject);
		onStatusChange(oldStatus, status);
	}

	protected void onStatusChange(WorkerStatus oldStatus, WorkerStatus status) {

	}

}
