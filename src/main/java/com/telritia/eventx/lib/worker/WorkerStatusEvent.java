/*
 * Describes one worker status transition as posted by WorkerManager, with the error the worker
 * held at that moment and optional extra data. The query methods classify the event by comparing
 * old and new status: a start is IDLE to RUNNING, a completion is RUNNING or RELAY to IDLE, and
 * success or failure depends only on whether an error was recorded.
 */
package com.telritia.eventx.lib.worker;

public class WorkerStatusEvent {
	private String workerName;
	private WorkerStatus oldStatus;
	private WorkerStatus newStatus;
	private Throwable workerError;
	private Object workerData;

	public WorkerStatusEvent(String name, WorkerStatus oldStatus, WorkerStatus newStatus, Throwable workerError) {
		this.workerName = name;
		this.oldStatus = oldStatus;
		this.newStatus = newStatus;
		// The error is captured at construction, so a start event carries null because the worker
		// clears its error on leaving IDLE before notifying.
		this.workerError = workerError;
	}

	public void setWorkerData(Object data) {
		workerData = data;
	}

	public String getWorkerName() {
		return workerName;
	}

	public WorkerStatus getOldStatus() {
		return oldStatus;
	}

	public WorkerStatus getNewStatus() {
		return newStatus;
	}

	public Throwable getWorkerError() {
		return workerError;
	}

	public Object getWorkerData() {
		return workerData;
	}

	public boolean noWorkerError() {
		return workerError == null;
	}

	public boolean hasWorkerError() {
		return !noWorkerError();
	}

	public boolean workerNameEquals(String workerName) {
		if (workerName == null) {
			return this.getWorkerName() == null;
		}

		return workerName.equals(this.getWorkerName());
	}

	public boolean belongsToWorker(Worker worker) {
		return workerNameEquals(worker.getWorkerName());
	}

	public boolean statusChanged(WorkerStatus oldStatus, WorkerStatus newStatus) {
		return statusChangedFrom(oldStatus) && statusChangedTo(newStatus);
	}

	public boolean statusChangedFrom(WorkerStatus oldStatus) {
		return oldStatus == this.oldStatus;
	}

	public boolean statusChangedTo(WorkerStatus newStatus) {
		return newStatus == this.newStatus;
	}

	public boolean isWorkerStartEvent() {
		return statusChanged(WorkerStatus.IDLE, WorkerStatus.RUNNING);
	}

	public boolean isWorkerCompletionEvent() {
		// A worker whose execute threw yields a RUNNING to IDLE event with a non-null error, which
		// counts as a completion with failure.
		return statusChanged(WorkerStatus.RELAY, WorkerStatus.IDLE) || statusChanged(WorkerStatus.RUNNING, WorkerStatus.IDLE);
	}

	public boolean isWorkerRelayEventWithSuccess() {
		return statusChanged(WorkerStatus.RUNNING, WorkerStatus.RELAY) && noWorkerError();
	}

	public boolean isWorkerCompletionEventWithSuccess() {
		return isWorkerCompletionEvent() && noWorkerError();
	}

	public boolean isWorkerCompletionEventWithFailure() {
		return isWorkerCompletionEvent() && hasWorkerError();
	}
}
