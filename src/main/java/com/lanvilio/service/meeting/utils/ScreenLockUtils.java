/*
 * Wraps the system keyguard and power services behind one shared instance from getInstance. It
 * dismisses and restores the lock screen through a single KeyguardLock and holds up to two wake
 * locks: one keeps the device awake and one is tied to the proximity sensor. Each acquire method
 * creates its lock only when none is held, and each release clears the field, so acquire and
 * release calls pair one to one.
 */
package com.lanvilio.service.meeting.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.DevType;

/**
 * 锁屏管理类
 */
public class ScreenLockUtils {
    private String TAG = "MeetingScreenLockUtils";
    private static ScreenLockUtils sInstance;
    private KeyguardManager mKeyguardManager;
    private KeyguardManager.KeyguardLock mKeyguardLock;
    /**
     * Set once in the constructor and never refreshed, so disable and reenable act on the keyguard
     * state from when the singleton was first built, not the current state.
     */
    private boolean mKeyguardShowing;
    private boolean mScreenOn;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private PowerManager.WakeLock mProximityLock;

    public ScreenLockUtils() {
        mKeyguardManager = (KeyguardManager) AppWrapper.getApp().getSystemService(Context.KEYGUARD_SERVICE);
        mKeyguardLock = mKeyguardManager.newKeyguardLock("unLock");
        mKeyguardShowing = mKeyguardManager.isKeyguardLocked();
        YLog.i(TAG, "keyguard is showing " + mKeyguardShowing);

        mPowerManager = (PowerManager) AppWrapper.getApp().getSystemService(Context.POWER_SERVICE);
        mPowerManager.isScreenOn();
    }

    /**
     * Builds the single instance lazily; synchronized so two threads calling first at the same
     * moment cannot construct two copies with separate locks.
     */
    synchronized public static ScreenLockUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenLockUtils();
        }
        return sInstance;
    }

    public void disableKeyguard() {
        if (mKeyguardShowing) {
            YLog.i(TAG, "disableKeyguard");
            // One KeyguardLock with the tag "unLock" is shared by disable and reenable.
            mKeyguardLock.disableKeyguard();
        }
    }

    public void reenableKeyguard() {
        if (mKeyguardShowing) {
            YLog.i(TAG, "reenableKeyguard");
            mKeyguardLock.reenableKeyguard();
        }
    }

    /**
     * 获取屏幕唤醒锁，直到调用releaseScreenWakelock为止。
     */
    public void acquireScreenWakelock() {
        // A non-null lock means one is already held; returning here keeps this lock acquired
        // exactly once, so a single release frees it.
        if (mWakeLock != null) {
            return;
        }
        YLog.i(TAG, "acquireScreenWakelock");
        final int levelAndFlags;
        // These device types get a dim screen lock that keeps the display on; every other device
        // gets a partial lock, which keeps the CPU running but lets the screen turn off.
        if (DevType.isMeetingBoardDevice() || DevType.isDeskVisionDevice() || DevType.isMeetingBarDevice()
                || DevType.isYmrHostDevice()) {
            levelAndFlags = PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
            mWakeLock = mPowerManager.newWakeLock(levelAndFlags, "com.lanvilio.vc.ymtouch" + ":" + TAG);
        } else {
            levelAndFlags = PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
            mWakeLock = mPowerManager.newWakeLock(levelAndFlags, "com.lanvilio.vc.mobile" + ":" + TAG);
        }
        // Acquired without a timeout, so it stays held until releaseScreenWakelock runs.
        mWakeLock.acquire();
    }

    public void releaseScreenWakelock() {
        if (mWakeLock != null) {
            YLog.i(TAG, "releaseScreenWakelock");
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * 获取手机边上的距离传感器。手机贴边时屏幕将关闭。
     */
    public void acquireProximityWakelock() {
        if (mProximityLock != null) {
            return;
        }
        YLog.i(TAG, "acquireProximityWakelock");
        // While this lock is held, the screen turns off whenever the proximity sensor is covered
        // and turns back on when it is uncovered.
        mProximityLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "lanvilio:TalkProximityLockTag");
        mProximityLock.acquire();
    }

    public void releaseProximityWakelock() {
        if (mProximityLock != null) {
            YLog.i(TAG, "releaseProximityWakelock");
            mProximityLock.release();
            mProximityLock = null;
        }
    }

    public boolean isScreenOn() {
        boolean screenOn = mPowerManager.isScreenOn();
        YLog.i(TAG, "isScreenOn: " + screenOn);
        return mPowerManager.isScreenOn();
    }
}
