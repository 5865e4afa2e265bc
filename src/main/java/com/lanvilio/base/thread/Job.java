package com.lanvilio.base.thread;

/**
 * A named piece of work for ThreadPool: run() on a worker thread, then finish() on the UI thread,
 * or onCancelled() if the task was cancelled.
 */
public abstract class Job<Result> {
    private final String mName;

    public Job(String name) {
        mName = name;
    }

    public abstract Result run();

    public void finish(Result result) {
    }

    public void onCancelled() {
    }

    @Override
    public String toString() {
        return mName;
    }
}
