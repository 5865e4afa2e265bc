package com.lanvilio.service.phone.utils;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.DevType;

public class ScreenLockUtils {
    private String TAG = "PhoneScreenLockUtils";
    private static ScreenLockUtils sInstance;

    /**
     * Field order matters: mKeyguardManager must be set before mKeyguardShowing reads it below.
     */
    private KeyguardManager mKeyguardManager = (KeyguardManager) AppWrapper.getApp().getSystemService(Context.KEYGUARD_SERVICE);
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Read once per instance, so later lock changes are not seen. Both keyguard methods act only
     * if this was true.
     */
    private boolean mKeyguardShowing = mKeyguardManager.isKeyguardLocked();

    private PowerManager.WakeLock mProximityLock;

    public ScreenLockUtils() {
        YLog.i(TAG, "keyguard is showing " + mKeyguardShowing);
        mPowerManager = (PowerManager) AppWrapper.getApp().getSystemService(Context.POWER_SERVICE);
    }

    public synchronized static ScreenLockUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenLockUtils();
        }
        return sInstance;
    }

    /**
     * Each call creates a new KeyguardLock tagged "unLock".
     */
    public void disableKeyguard() {
        if (mKeyguardShowing) {
            YLog.i(TAG, "disableKeyguard");
            KeyguardManager.KeyguardLock lock = mKeyguardManager.newKeyguardLock("unLock");
            lock.disableKeyguard();
        }
    }

    public void reenableKeyguard() {
        if (mKeyguardShowing) {
            YLog.i(TAG, "reenableKeyguard");
            KeyguardManager.KeyguardLock lock = mKeyguardManager.newKeyguardLock("unLock");
            lock.reenableKeyguard();
        }
    }


    @SuppressWarnings("deprecation")
    @SuppressLint("InvalidWakeLockTag")
    public void acquireScreenWakelock() {
        // Does nothing if a lock is already held, so repeated calls keep one lock. It has no
        // timeout and is held until releaseScreenWakelock.
        if (mWakeLock != null) return;
        YLog.i(TAG, "acquireScreenWakelock");
        // These device types keep the screen on, dimmed; other devices only keep the CPU running.
        if (DevType.isMeetingBoardDevice() || DevType.isDeskVisionDevice()
                || DevType.isMeetingBarDevice() || DevType.isYmrHostDevice()
                || DevType.isSipHoneDevice()) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.lanvilio.vc.ymtouch:" + TAG);
        } else {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.lanvilio.vc.mobile:" + TAG);
        }

        mWakeLock.acquire();
    }

    public void releaseScreenWakelock() {
        if (mWakeLock != null) {
            YLog.i(TAG, "releaseScreenWakelock");
            mWakeLock.release();
            // Cleared so a later acquire creates a new lock.
            mWakeLock = null;
        }
    }

    public void acquireProximityWakelock() {
        if (mProximityLock != null) return;
        YLog.i(TAG, "acquireProximityWakelock");
        // Turns the screen off while something is near the proximity sensor. Repeated calls are
        // ignored until releaseProximityWakelock.
        mProximityLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "lanvilio:PhoneProximityLockTag");
        mProximityLock.acquire();
    }

    public void releaseProximityWakelock() {
        if (mProximityLock != null) {
            YLog.i(TAG, "releaseProximityWakelock");
            mProximityLock.release();
            mProximityLock = null;
        }
    }

}
