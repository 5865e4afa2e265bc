/*
 * Runs a subclass check repeatedly on a caller-supplied Handler and reports through IWarner once
 * the check fails more times in a row than a threshold. start posts a self-rescheduling task and
 * stop removes it. onStart and onStop let subclasses load settings or clear state around that
 * cycle.
 */
package com.lanvilio.icu;

import android.os.Handler;

import com.lanvilio.base.debug.YLog;

public abstract class AbsPerformanceDetector {
    private int mTimeInterval4Check = 3000;
    protected String mDetectName = "UnKnow";
    private int mAbnormalTime4Warning = 3;
    protected int mAbnormalTime = 0;

    protected Handler mPerformanceMonitorHandler;

    private AbsPerformanceDetector.IWarner mWarner;

    public AbsPerformanceDetector(int timeInterval4Check, String name, int abnormalTime4Warning, AbsPerformanceDetector.IWarner warner) {
        this.mTimeInterval4Check = timeInterval4Check;
        this.mDetectName = name;
        this.mAbnormalTime4Warning = abnormalTime4Warning;
        mWarner = warner;
    }

    /**
     * A passing check resets the streak. With a threshold of 3, the warning fires on the fourth
     * consecutive failure and the count restarts at 0, even when no warner is set. The task
     * reposts itself after every run.
     */
    private Runnable mDetectTask = new Runnable() {
        @Override
        public void run() {
            if (!detect()) {
                mAbnormalTime++;
                if (mAbnormalTime > mAbnormalTime4Warning) {
                    if (mWarner != null) {
                        YLog.i(YppIcuManager.TAG, "warning " + mDetectName);
                        mWarner.warn(mDetectName);
                    }
                    mAbnormalTime = 0;
                }
            } else {
                mAbnormalTime = 0;
            }
            mPerformanceMonitorHandler.postDelayed(this, mTimeInterval4Check);
        }
    };

    public void start(Handler handler) {
        mPerformanceMonitorHandler = handler;
        if (handler == null) {
            YLog.e(mDetectName, "start failed by handler is null!");
        } else {
            onStart();
            // Removing first keeps repeated start calls from scheduling the task twice.
            mPerformanceMonitorHandler.removeCallbacks(mDetectTask);
            mPerformanceMonitorHandler.post(mDetectTask);
        }
    }

    public void stop() {
        if (mPerformanceMonitorHandler != null) {
            mPerformanceMonitorHandler.removeCallbacks(mDetectTask);
            onStop();
            mAbnormalTime = 0;
        }
    }

    protected void onStart() {

    }

    protected void onStop() {

    }

    abstract boolean detect();

    public interface IWarner {
        void warn(String name);
    }
}
