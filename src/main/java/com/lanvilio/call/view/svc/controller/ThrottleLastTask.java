/*
 * Posts a Runnable to a Handler, on the main looper unless one is given, so that bursts of
 * triggers collapse into fewer runs. The parameterized trigger keeps the deadline of the pending
 * run and hands it the latest params, while an immediate trigger posts at once and makes later
 * triggers immediate until that run completes.
 */
package com.lanvilio.call.view.svc.controller;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.thread.ThrottleTask;

public class ThrottleLastTask<Params> {
    private final Runnable mTask;
    private final Handler mHandler;
    private final long mInitDelay;
    /**
     * Zero means never triggered; the first parameterized trigger then sees a huge gap and uses
     * the full delay.
     */
    private long mLastRuntime = 0;
    private long mDelay = 0;
    private boolean isPosting = false;
    private int mPostCount = 0;
    /**
     * isPosting is cleared only if no immediate post happened while the task ran: reading count 3,
     * then a trigger raising it to 4 mid-run, keeps isPosting true for the run that trigger
     * queued.
     */
    private final Runnable mTaskWrapper = new Runnable() {
        @Override
        public void run() {
            int count;
            synchronized (ThrottleLastTask.this) {
                count = mPostCount;
            }
            mTask.run();
            synchronized (ThrottleLastTask.this) {
                if (count == mPostCount) {
                    isPosting = false;
                }
            }
        }
    };

    public ThrottleLastTask(long delay, Runnable task ,Handler handler) {
        mInitDelay = delay;
        mTask = task;
        mHandler = handler;

        if (task == null) {
            throw new IllegalArgumentException("task is null");
        }

        if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        }
    }

    public ThrottleLastTask(Runnable task, Handler handler) {
        this(1000, task, handler);
    }

    public ThrottleLastTask(Runnable task) {
        this(1000, task);
    }

    public ThrottleLastTask(long delay, Runnable task) {
        this(delay, task, new Handler(Looper.getMainLooper()));
    }

    /**
     * Pure debounce: a trigger within the delay of the previous one cancels the pending run, so
     * the task runs one full delay after the last trigger.
     */
    synchronized public void trigger() {
        long current = System.currentTimeMillis();
        if (mLastRuntime != 0 && current - mLastRuntime < mInitDelay) {
            mHandler.removeCallbacks(mTaskWrapper);
        }

        mHandler.postDelayed(mTaskWrapper, mInitDelay);
        mLastRuntime = current;
    }

    synchronized public void trigger(boolean isImmediately, Params params) {
        long current = System.currentTimeMillis();
        long value = current - mLastRuntime;

        // 立即执行或已有任务在等待执行时, 直接投递
        if (isImmediately || isPosting) {
            if (mTask != null) {
                if (mTask instanceof ThrottleTask.Task) {
                    ((ThrottleTask.Task<Params>) mTask).setParams(params);
                }
                mHandler.removeCallbacks(mTaskWrapper);
                mHandler.post(mTaskWrapper);
                mPostCount++;
                mLastRuntime = current;
                isPosting = true;
            }
        } else {
            // Keeps the first deadline: with a 500 ms delay, triggers at 0 and 200 give delays 500
            // then 300, both ending at 500; a trigger at 450 gets 50.
            if (value < mDelay) {
                mDelay = mDelay - value;
                mHandler.removeCallbacks(mTaskWrapper);
            } else {
                mDelay = mInitDelay;
            }

            // Params reach the task if it extends ThrottleTask.Task, as this class's own nested
            // Task does.
            if (mTask instanceof ThrottleTask.Task) {
                ((ThrottleTask.Task<Params>) mTask).setParams(params);

            }
            mHandler.postDelayed(mTaskWrapper, mDelay);
            mLastRuntime = current;
        }
    }

    synchronized public void cancel() {
        mHandler.removeCallbacks(mTaskWrapper);
    }

    public abstract static class Task<Params> extends ThrottleTask.Task<Params> {
    }
}
