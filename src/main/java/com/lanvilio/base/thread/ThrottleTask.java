/*
 * Collapses bursts of trigger calls into few runs of one Runnable on a Handler's thread. At most
 * one run is pending at any time. A trigger soon after the last completed run is pushed back by
 * the full delay, and later triggers keep pushing it back. The optional Task subclass receives the
 * latest params before it runs.
 */
package com.lanvilio.base.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 节流任务
 * 若调用 trigger，则至少间隔 delay 毫秒后真正执行一次任务
 */
public class ThrottleTask<Params> {

    private final long mDelay;
    private final Runnable mTask;
    private final Handler mHandler;
    /**
     * Zero means the task has never run, so the first trigger posts it at once.
     */
    private long mLastRuntime = 0;

    private final Runnable mTaskWrapper = new Runnable() {
        @Override
        public void run() {
            // The time is recorded after the task finishes, so the delay counts from the end of
            // the last run.
            mTask.run();
            long now = System.currentTimeMillis();
            mLastRuntime = now;
        }
    };

    public ThrottleTask(long delay, Runnable task, Handler handler) {
        mDelay = delay;
        mTask = task;
        mHandler = handler;
        if (mTask == null) {
            throw new IllegalArgumentException("task is null");
        }
        if (mHandler == null) {
            throw new IllegalArgumentException("handler is null");
        }
    }

    public ThrottleTask(Runnable task, Handler handler) {
        this(1000, task, handler);
    }

    public ThrottleTask(Runnable task) {
        // Uses the main looper's Handler and a delay of 1000 ms.
        this(1000, task);
    }

    public ThrottleTask(long delay, Runnable task) {
        this(delay, task, new Handler(Looper.getMainLooper()));
    }

    public synchronized void trigger() {
        long now = System.currentTimeMillis();
        // With a delay of 1000, a run that ended at t=5000 and a trigger at t=5300, the run is
        // posted for t=6300: the full delay from now, not the time remaining.
        if (mLastRuntime != 0 && now - mLastRuntime < mDelay) {
            mHandler.removeCallbacks(mTaskWrapper);
            mHandler.postDelayed(mTaskWrapper, mDelay);
        } else {
            // Removing first keeps at most one pending run.
            mHandler.removeCallbacks(mTaskWrapper);
            mHandler.post(mTaskWrapper);
        }
    }

    /**
     * trigger, 并设置 params
     *
     * @param imd    立即执行
     * @param params 设置并传入 params, 若 imd == true, 立即 post 任务
     */
    public synchronized void trigger(boolean imd, Params params) {
        long now = System.currentTimeMillis();
        // Passing imd as true bypasses the throttle window.
        if (!imd && mLastRuntime != 0 && now - mLastRuntime < mDelay) {
            // Params reach only Task instances. Each call overwrites the earlier params, so a
            // pending run sees the latest ones.
            if (mTask instanceof Task) {
                ((Task) mTask).setParams(params);
            }
            mHandler.removeCallbacks(mTaskWrapper);
            mHandler.postDelayed(mTaskWrapper, mDelay);
        } else {
            if (mTask != null) {
                if (mTask instanceof Task) {
                    ((Task) mTask).setParams(params);
                }
                mHandler.removeCallbacks(mTaskWrapper);
                mHandler.post(mTaskWrapper);
            }
        }
    }

    /**
     * Removes only a pending run; a run already in progress continues.
     */
    public synchronized void cancel() {
        mHandler.removeCallbacks(mTaskWrapper);
    }

    /**
     * A subclass reads mParams in run; it holds whatever was last passed to trigger.
     */
    public static abstract class Task<Params> implements Runnable {
        protected Params mParams;

        public void setParams(Params params) {
            mParams = params;
        }
    }
}
