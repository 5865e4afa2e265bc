/*
 * Merges bursts of load requests so that a costly load runs at most once per time window, always
 * with the latest model passed in. trigger chooses between a delayed run at the end of the current
 * window and an immediate run. Both runnables execute on the given Handler and call Task.run,
 * which hands the newest stored model to load. Tri-state flags record whether each runnable is
 * idle (null), running (true) or queued (false), so repeated immediate triggers on the handler
 * thread only refresh the model instead of queuing again. cancel is final: later triggers are
 * ignored and pending runnables are removed.
 */
package com.lanvilio.ylmodulemeetinglayout.utils;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.ylservice.utils.PUtils;

/**
 * 节流触发器，用于防抖动(防止因短时间内多次触发导致先后加载多次耗时数据)
 */
public class ThrottleLoader<Model> {
    /**
     * Made unique per instance by appending the name and hashCode in the constructor.
     */
    public String TAG = "ThrottleLoader_";

    public static final boolean DEBUG = false;

    public static final boolean MAX_IMMEDIATE = true;
    public static final boolean DELAYED_IMMEDIATE = true;
    public static final int DELAY_IMMEDIATE_VALUE = 100; // 加载立即任务的间隔


    private final long mDelay;
    private final String name;
    private final Task<Model> mTask;
    private final Handler mHandler;

    public ThrottleLoader(String name, long delay, Task<Model> task, Handler handler) {
        this.name = name;
        this.mDelay = delay;
        this.mTask = task;
        this.mHandler = handler;
        TAG += name + "@" + hashCode();
    }

    public ThrottleLoader(String name, Task<Model> task, Handler handler) {
        // Defaults to a 1000 ms window.
        this(name, 1000, task, handler);
    }

    public ThrottleLoader(String name, long delay, Task<Model> task) {
        // Without a handler, work runs on the main looper.
        this(name, delay, task, new Handler(Looper.getMainLooper()));
    }

    public ThrottleLoader(String name, Task<Model> task) {
        this(name, 1000, task);
    }

    public static abstract class Task<Model> {

        /**
         * Only the latest model is kept, so earlier models set between runs are dropped.
         */
        protected volatile Model mNewestModel;

        // 任意线程设置
        public void updateNewestModel(Model model) {
            synchronized (this) {
                onUpdateNewestModel(model);
            }
        }

        protected void onUpdateNewestModel(Model newestModel) {
            this.mNewestModel = newestModel;
        }

        // 在handler线程执行
        public final void run() {
            Model model;
            synchronized (this) {
                // The model is read under the same lock as updateNewestModel. load then runs
                // outside the lock, so a slow load does not block triggers that set the next
                // model.
                model = this.mNewestModel;
            }
            load(model);
        }

        protected abstract void load(Model model);
    }

    /**
     * Start time of the current throttling window; 0 means no window is open.
     */
    private volatile long mLastDelayRequestTime = 0;

    private volatile boolean mIsCancel = false; // 取消标记, 取消后不可再用

    private volatile Boolean mDelayedTaskInUse = null;
    private volatile Boolean mImmediateTaskInUse = null;

    private final Runnable mDelayedTask = new Runnable() {
        @Override
        public void run() {
            mDelayedTaskInUse = true;
            if (mIsCancel) {
                PUtils.wLog(TAG, "load", "action in mDelayedTask has canceled!");
                mDelayedTaskInUse = null;
                return;
            }


            PUtils.iLog(TAG, "load", "action in mDelayedTask");
            // Closing the window here makes the next delayed trigger start a fresh one.
            mLastDelayRequestTime = 0;

            mTask.run();
            mDelayedTaskInUse = null;
        }
    };

    private final Runnable mImmediateTask = new Runnable() {
        @Override
        public void run() {
            mImmediateTaskInUse = true;
            if (mIsCancel) {
                PUtils.wLog(TAG, "load", "action in mImmediateTask has canceled!");
                mImmediateTaskInUse = null;
                return;
            }

            PUtils.iLog(TAG, "load", "action in mImmediateTask");
            mTask.run();
            synchronized (ThrottleLoader.this) {
                // A trigger during load may have queued a re-run (false); keep that state.
                if (Boolean.TRUE.equals(mImmediateTaskInUse)) {
                    mImmediateTaskInUse = null;
                }
            }
        }
    };

    public void trigger(boolean immediate) {
        // Passes a null model, so the task's stored model becomes null before the run.
        trigger(immediate, null, true);
    }

    public synchronized void trigger(boolean immediate, Model model, boolean canImmediate) {
        if (mIsCancel) {
            PUtils.wLog(TAG, "trigger", "has canceled!");
            return;
        }

        if (!immediate) { // 非立即模式，才做时间判定
            long newTime = System.currentTimeMillis();
            long delayTime = newTime - mLastDelayRequestTime;

            // Inside an open window the run is pushed to the window's end. With a 1000 ms delay
            // and a window opened at 0, a trigger at 300 reposts the delayed task for 700 ms.
            // Removing before posting keeps a single pending copy.
            if ((mLastDelayRequestTime != 0 && delayTime < mDelay)) {
                long action = mDelay - delayTime;
                PUtils.iLog(TAG, "trigger", "postDelayed and updateNewestModel; delayTime:" + action);

                mTask.updateNewestModel(model);

                mHandler.removeCallbacks(mDelayedTask);
                mHandler.postDelayed(mDelayedTask, action);
                return;
            }

            PUtils.iLog(TAG, "trigger", "a new timing:" + newTime + ", passTime:" + delayTime);

            mLastDelayRequestTime = newTime;
            // A first trigger that may not run at once waits the whole window. One that may run
            // falls through and runs immediately, but it still opens the window, so triggers in
            // the next mDelay ms are deferred.
            if (!canImmediate) {
                PUtils.iLog(TAG, "trigger", "first postDelayed");

                mTask.updateNewestModel(model);

                mHandler.removeCallbacks(mDelayedTask);
                mHandler.postDelayed(mDelayedTask, mDelay);
                return;
            }

            PUtils.iLog(TAG, "trigger", "No need to be delayed, just run immediately");
        }

        if (immediate) {
            PUtils.iLog(TAG, "trigger", "remove mDelayedTask when trying to post mImmediateTask");
            // An immediate request closes the window and drops any pending delayed run, since the
            // immediate run loads the newest model anyway.
            mLastDelayRequestTime = 0;
            mHandler.removeCallbacks(mDelayedTask);
        }
        postOrOnlyUpdateModel(true, model);
    }

    private void postOrOnlyUpdateModel(boolean immediate, Model model) {
        mTask.updateNewestModel(model);

        Runnable task;
        Boolean taskIsUse;

        if (immediate) {
            task = mImmediateTask;
            taskIsUse = mImmediateTaskInUse;
        } else {
            task = mDelayedTask;
            taskIsUse = mDelayedTaskInUse;
        }

        // From another thread the task is posted without checking its state, so it may be queued
        // more than once.
        if (!mHandler.getLooper().isCurrentThread()) {
            PUtils.iLog(TAG, "trigger", "post mImmediateTask in other thread");
            mHandler.post(task);
        } else {
            if (taskIsUse == null) {
                taskIsUse = false;
                PUtils.iLog(TAG, "trigger", "post mImmediateTask in idle");
                // The 100 ms delay lets triggers that arrive just after be folded into this run.
                mHandler.postDelayed(task, 100);
            } else if (taskIsUse) {
                PUtils.iLog(TAG, "trigger", "post mImmediateTask in isUse");
                taskIsUse = false;
                mHandler.postDelayed(task, 100);
            } else {
                taskIsUse = false; // 任务已在队列中，只更新模型
                PUtils.wLog(TAG, "trigger", "post mImmediateTask deny! cos of it is in queue, just update newestModel");
            }
        }

        if (immediate) {
            mImmediateTaskInUse = taskIsUse;
        } else {
            mDelayedTaskInUse = taskIsUse;
        }
    }

    /**
     * Cancelling is permanent. Runnables check mIsCancel only when they start, so a load already
     * in progress finishes.
     */
    public synchronized void cancel() {
        mIsCancel = true;
        clearAllTasks();
    }

    /**
     * Removes pending runs without cancelling, so the loader can still be triggered afterwards.
     * The in-use flags are left as they are.
     */
    public void clearAllTasks() {
        mHandler.removeCallbacks(mDelayedTask);
        mHandler.removeCallbacks(mImmediateTask);
    }

}
