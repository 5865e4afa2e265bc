/*
 * AsyncTask subclass that lets callers queue SequenceRunnables to run on the UI thread once the
 * task completes or is cancelled. After completion or cancellation the queue is drained. A
 * runnable added after the task has finished triggers a new drain posted to the UI thread. By
 * default, runnables are skipped when the task was cancelled.
 */
package com.lanvilio.base.thread;

import android.os.AsyncTask;

import com.lanvilio.base.debug.YLog;

import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class YLAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final String TAG = "YLAsyncTask";

    /**
     * A concurrent queue, so doAfter may add entries from any thread while the UI thread drains
     * it.
     */
    private final Queue<SequenceRunnable> mRunnableQueue = new ConcurrentLinkedQueue<SequenceRunnable>();

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        _doAfter();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        _doAfter();
    }

    private void _doAfter() {
        try {
            if (mRunnableQueue != null) {
                // Each entry is polled out, so it runs at most once even if draining happens
                // twice.
                while (!mRunnableQueue.isEmpty()) {
                    SequenceRunnable runnable = mRunnableQueue.poll();
                    if (runnable != null) {
                        // 父任务已取消时，跳过设置了随父任务取消的 runnable
                        if (!runnable.isCancelOnParentTaskCancelled() || !isCancelled()) {
                            runnable.run();
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // An exception stops the drain; the remaining runnables stay queued until the next
            // drain.
            t.printStackTrace();
            YLog.e(TAG, "_doAfter", t);
        }
    }

    public void doAfter(final SequenceRunnable... runnables) {
        try {
            if (runnables != null && runnables.length > 0) {
                mRunnableQueue.addAll(Arrays.asList(runnables));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            YLog.e(TAG, "addAll", t);
        }
        // If the task has already finished, no callback will drain the queue, so a drain is posted
        // to the UI thread. When a callback has already run the entries, that posted drain finds
        // the queue empty.
        if (getStatus() == Status.FINISHED) {
            // 任务已结束，直接在UI线程执行
            ThreadPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _doAfter();
                }
            });
        }
    }

    public static abstract class SequenceRunnable implements Runnable {
        private boolean isCancelOnParentTaskCancelled;

        /**
         * By default, the runnable is skipped when the parent task is cancelled.
         */
        public SequenceRunnable() {
            isCancelOnParentTaskCancelled = true;
        }

        public SequenceRunnable(boolean isCancelOnParentTaskCancelled) {
            this.isCancelOnParentTaskCancelled = isCancelOnParentTaskCancelled;
        }

        public boolean isCancelOnParentTaskCancelled() {
            return isCancelOnParentTaskCancelled;
        }

        public void setCancelOnParentTaskCancelled(boolean isCancelOnParentTaskCancelled) {
            this.isCancelOnParentTaskCancelled = isCancelOnParentTaskCancelled;
        }

    }
}
