/*
 * Worker lifecycle states with numeric codes 1 to 3; RELAY counts as running, so only IDLE is
 * idle.
 */
package com.telritia.eventx.lib.worker;

public enum WorkerStatus {

	IDLE(1),
	RUNNING(2),
	RELAY(3);

	int mCode;

	WorkerStatus(int code) {
		this.mCode = code;
	}

	public int getCode() {
		return mCode;
	}

	public boolean isIdle() {
		return this == IDLE;
	}

	public boolean isRunning() {
		return this == RUNNING || this == RELAY;
	}
}
