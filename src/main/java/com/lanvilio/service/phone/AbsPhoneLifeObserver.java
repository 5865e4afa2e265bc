/*
 * Ties the call screen's lifecycle to app-wide side effects. On resume it clears phone and meeting
 * notifications, resumes CPU monitoring, listens for configuration changes and subscribes to
 * foreground/background switches, and pause undoes these. The home-key receiver, orientation
 * receiver and CpuMonitor are static, so all instances share one of each, and each new constructor
 * replaces the home-key receiver. A per-instance flag records a trip to the background so
 * handleAppToFront can report it once.
 */
package com.lanvilio.service.phone;

import android.content.Intent;
import android.content.IntentFilter;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.debug.monitor.CpuMonitor;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.utils.HomeWatcherReceiver;
import com.lanvilio.service.phone.utils.OrientationReceiver;
import com.lanvilio.ylservice.ActivityStackManager;

public abstract class AbsPhoneLifeObserver {

    private static final String TAG = "PhoneLifeObserver";

    private static HomeWatcherReceiver mHomeWatcherReceiver;
    private static OrientationReceiver mOrientationReceiver;

    /**
     * Like mHomeWatcherReceiver, it is created only in the constructor and cleared in pause. A
     * resume after pause therefore runs without either until a new instance is constructed.
     */
    private static CpuMonitor mCpuMonitor;
    private boolean mNeedRestoreCamera = false;

    public AbsPhoneLifeObserver() {
        // The monitor is created only when supported and none exists yet. Otherwise the field may
        // stay null, so later uses check it.
        if (CpuMonitor.isSupported() && mCpuMonitor == null) {
            mCpuMonitor = new CpuMonitor(AppWrapper.getApp());
        }

        //注册HomeWatcherReceiver
        if (mHomeWatcherReceiver != null) {
            // Removes a receiver left by an earlier instance first, so only one home-key receiver
            // is registered at a time.
            HomeWatcherReceiver.unregisterHomeKeyReceiver(AppWrapper.getApp(), mHomeWatcherReceiver);
        }
        mHomeWatcherReceiver = HomeWatcherReceiver.registerHomeKeyReceiver(AppWrapper.getApp());
    }

    public void resume() {
        //remove notification
        removeNotification();

        if (mCpuMonitor != null) {
            mCpuMonitor.resume();
        }

        registerOrientationReceiver();

        //注册后台回调
        ActivityStackManager.getInstance().registerBackAndFrontCallback(mBackAndFrontCallback);
    }

    /**
     * remove notification
     */
    private static void removeNotification() {
        // Each router is looked up by path and may be absent, in which case it is skipped.
        IPhoneUIRouter p2pUIRouter = (IPhoneUIRouter) ModuleManager.getService("/uiphone/ui");
        if (null != p2pUIRouter) {
            p2pUIRouter.removeTalkNotification();
            p2pUIRouter.removeIncomingNotification();
        }
        IMeetingUIRouter meetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        if (null != meetingUIRouter) {
            meetingUIRouter.removeMeetingNotification();
            meetingUIRouter.removeIncomingNotification();
        }
    }


    public void pause() {
        if (mCpuMonitor != null) {
            mCpuMonitor.pause();
            mCpuMonitor = null;
        }
        if (mHomeWatcherReceiver != null) {
            HomeWatcherReceiver.unregisterHomeKeyReceiver(AppWrapper.getApp(), mHomeWatcherReceiver);
            mHomeWatcherReceiver = null;
        }

        releaseOrientationReceiver();

        //清除后台回调
        ActivityStackManager.getInstance().unregisterBackAndFrontCallback(mBackAndFrontCallback);
    }

    private static void registerOrientationReceiver() {
        // Registers at most once: repeated resume calls keep the existing receiver until
        // releaseOrientationReceiver clears it.
        if (mOrientationReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
            mOrientationReceiver = new OrientationReceiver();
            AppWrapper.getApp().registerReceiver(mOrientationReceiver, filter);
        }
    }

    private static void releaseOrientationReceiver() {
        // If unregisterReceiver throws, the error is logged and the null assignment is skipped, so
        // mOrientationReceiver keeps its value.
        try {
            if (mOrientationReceiver != null) {
                AppWrapper.getApp().unregisterReceiver(mOrientationReceiver);
                mOrientationReceiver = null;
            }
        } catch (Exception e) {
            YLog.e(TAG, "releaseOrientationReceiver " + e.getLocalizedMessage());
        }
    }

    protected void handleAppToBackground() {
        YLog.i(TAG, "handleAppToBackground");
        // 程序切后台
        mNeedRestoreCamera = true;
    }

    /**
     * Returns true only the first time after a switch to the background and clears the flag. For
     * example, going to the background and then to the front gives true, and a second front gives
     * false.
     */
    protected boolean handleAppToFront() {
        YLog.i(TAG, "handleAppToFront, mNeedRestoreCamera: " + mNeedRestoreCamera);
        // 回到前台
        if (mNeedRestoreCamera) {
            mNeedRestoreCamera = false;
            return true;
        }

        return false;
    }

    /**
     * Kept as one final instance so that pause unregisters the same object that resume registered.
     */
    private final ActivityStackManager.BackAndFrontCallback mBackAndFrontCallback = new ActivityStackManager.BackAndFrontCallback() {
        @Override
        public void onFrontToBackGround() {
            handleAppToBackground();
        }

        @Override
        public void onBackGroundToFront() {
            handleAppToFront();
        }
    };

}
