/*
 * Base for a single-use task: callers chain the setters, which return the concrete subclass type,
 * then call execute once. The subclass's executeInternal reads the stored dependencies and input
 * and may report through progress.
 */
package com.telritia.eventx.lib.worker;

public abstract class Operation<TSelf extends Operation, TDependencyProvider, TInputData, TResult, TProgressData> {
	private boolean completed;
	private ProgressListener<TProgressData> progressListener;

	protected TDependencyProvider dependencyProvider;
	protected TInputData inputData;

	public TSelf setDependencyProvider(TDependencyProvider dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
		return getSelf();
	}

	public TSelf setInput(TInputData inputData) {
		this.inputData = inputData;
		return getSelf();
	}

	public TSelf setProgressListener(ProgressListener<TProgressData> progressListener) {
		this.progressListener = progressListener;
		return getSelf();
	}

	public TResult execute() {
		if (completed) {
			throw new IllegalStateException("operation " + getClass().getName() + " has already been completed");
		}

		// completed is set only after executeInternal returns, so an operation whose run threw can
		// be executed again.
		TResult result = executeInternal();
		completed = true;
		return result;
	}

	protected void progress(TProgressData progressData) {
		// With no listener set, progress reports are dropped.
		if (progressListener != null) {
			progressListener.onProgress(progressData);
		}
	}

	protected abstract TResult executeInternal();

	private TSelf getSelf() {
		return (TSelf)this;
	}

	public interface ProgressListener<TProgressData> {
		void onProgress(TProgressData progressData);
	}
}
