/*
 * Shared helper that controls the keyguard and two wake locks for calls. It can disable and
 * re-enable the lock screen through a single KeyguardLock, keep the screen or CPU awake with a
 * screen wake lock, and blank the screen with a proximity wake lock. Each acquire is skipped while
 * its lock is held and each release clears the field, so repeated acquires or releases have no
 * extra effect.
 */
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
     * Must stay declared above mKeyguardShowing, because that field's initializer calls it and
     * field initializers run in declaration order before the constructor body.
     */
    private KeyguardManager mKeyguardManager = (KeyguardManager) AppWrapper.getApp().getSystemService(Context.KEYGUARD_SERVICE);
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Read again on each disableKeyguard call, which acts only if this is true.
     */
    private boolean mKeyguardShowing = mKeyguardManager.isKeyguardLocked();
    private KeyguardManager.KeyguardLock mKeyguardLock;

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
     * The KeyguardLock tagged "unLock" is created once and reused.
     */
    public void disableKeyguard() {
        mKeyguardShowing = mKeyguardManager.isKeyguardLocked();
        if (mKeyguardShowing) {
            YLog.i(TAG, "disableKeyguard");
            if (mKeyguardLock == null) {
                mKeyguardLock = mKeyguardManager.newKeyguardLock("unLock");
            }
            mKeyguardLock.disableKeyguard();
        }
    }

    public void reenableKeyguard() {
        // Does nothing if disableKeyguard never created the lock.
        if (mKeyguardLock != null) {
            YLog.i(TAG, "reenableKeyguard");
            mKeyguardLock.reenableKeyguard();
        }
    }


    @SuppressWarnings("deprecation")
    @SuppressLint("InvalidWakeLockTag")
    public void acquireScreenWakelock() {
        if (mWakeLock != null) return;
        YLog.i(TAG, "acquireScreenWakelock");
        // Listed device types get a dim screen lock that keeps the screen on; every other device
        // gets a partial, CPU-only lock with a different tag. Both request ACQUIRE_CAUSES_WAKEUP.
        if (DevType.isMeetingBoardDevice() || DevType.isDeskVisionDevice()
                || DevType.isMeetingBarDevice() || DevType.isYmrHostDevice()
                || DevType.isSipHoneDevice()) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.lanvilio.vc.ymtouch:" + TAG);
        } else {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.lanvilio.vc.mobile:" + TAG);
        }

        // Acquired with no timeout, so it stays held until releaseScreenWakelock.
        mWakeLock.acquire();
    }

    public void releaseScreenWakelock() {
        if (mWakeLock != null) {
            YLog.i(TAG, "releaseScreenWakelock");
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    public void acquireProximityWakelock() {
        if (mProximityLock != null) return;
        YLog.i(TAG, "acquireProximityWakelock");
        // While held, this lock lets the system turn the screen off when the proximity sensor
        // reports an object near.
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
