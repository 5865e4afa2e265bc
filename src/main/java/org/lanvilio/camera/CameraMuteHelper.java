/*
 * Debounces a mute action for a page. onPause schedules the caller's task to run after
 * CLOSE_DELAY_TIME, and stopTask cancels it if the page comes back first. A callback registered
 * with ActivityStackManager handles moves to the background: it cancels the pending post, closes
 * every camera through YppCameraManager and runs the task at once. The Handler is bound to the
 * constructing thread's Looper, so construction must happen on a thread that has one. onDestroy
 * must be called to unregister the callback.
 */
package org.lanvilio.camera;

import android.os.Handler;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.ActivityStackManager;

/**
 * 页面暂停一定时间后（防抖动）执行静音任务
 */
public class CameraMuteHelper {


    /**
     * mute防抖动延迟时间
     */
    private static final int CLOSE_DELAY_TIME = 2000;
    private Handler mMainHandler = null;
    private Runnable mMuteTask = null;

    private String mTag;

    /**
     * Written only by the callback. onPause reads it so that it does not schedule a delayed mute
     * after the background path has already muted.
     */
    private boolean mIsInBackGround = false;

    private ActivityStackManager.BackAndFrontCallback mBackAndFrontCallback = new ActivityStackManager.BackAndFrontCallback() {
        @Override
        public void onFrontToBackGround() {
            YLog.i(mTag, "app to back");
            mIsInBackGround = true;
            // Removes the delayed post first, so the task does not run a second time after the
            // immediate call below.
            stopTask();
            //转后台释放摄像头
            YppCameraManager.getInstance().clearAllRefAndCloseAllCamera("CameraMuteHelper-onFrontToBackGround");
            //切到后台后立即执行静音任务
            mMuteTask.run();
        }

        @Override
        public void onBackGroundToFront() {
            YLog.i(mTag, "app to front");
            mIsInBackGround = false;
        }
    };

    /**
     * Registers the callback at once, so background moves are observed from construction until
     * onDestroy.
     */
    public CameraMuteHelper(String tag, Runnable muteTask) {
        mTag = "CameraMuteHelper-" + tag;
        mMainHandler = new Handler();
        mMuteTask = muteTask;

        ActivityStackManager.getInstance().registerBackAndFrontCallback(mBackAndFrontCallback);
    }

    /**
     * 应用是否处于后台
     * @return boolean
     */
    public boolean isInBackGround() {
        return mIsInBackGround;
    }

    public void stopTask() {
        YLog.i(mTag, "stopTask");
        mMainHandler.removeCallbacks(mMuteTask);
    }

    /**
     * Does not remove earlier posts, so two calls queue the task twice. onPause calls stopTask
     * first to keep at most one pending.
     */
    public void startTask() {
        YLog.i(mTag, "startTask");
        mMainHandler.postDelayed(mMuteTask, CLOSE_DELAY_TIME);
    }

    public void onPause() {
        YLog.i(mTag, "onPause");
        stopTask();
        if (!mIsInBackGround) {
            startTask();
        }
    }

    /**
     * Cancels any pending mute and unregisters the callback. The task is not run here.
     */
    public void onDestroy() {
        YLog.i(mTag, "onDestroy");
        stopTask();
        ActivityStackManager.getInstance().unregisterBackAndFrontCallback(mBackAndFrontCallback);
    }
}
