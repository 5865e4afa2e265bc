/*
 * Watches the system auto-rotate setting and tells registered listeners when the rotation lock
 * turns on or off. A lazily created singleton reads the setting once, then registers a
 * ContentObserver whose callbacks run on the main thread and re-read it. The cached flag is true
 * when auto-rotate is off, and listeners hear only real changes of that flag.
 */
package com.lanvilio.service.meeting.ylservice.utils;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemSettingManager {
    private static final String TAG = "SystemSetting";

    private static SystemSettingManager mInstance;

    /**
     * Copy-on-write lets listeners be added or removed while updateAccelerometerRotation iterates,
     * including from inside a callback.
     */
    private List<SystemSettingChange> mLsnrs = new CopyOnWriteArrayList<>();

    /**
     * Holds the result of getLockedRotationInternal, which is true while auto-rotate is off. It
     * starts false, so the first read changes it only when the screen is locked.
     */
    private boolean mAccelerometerRotation = false;
    private Uri mAccelerometerRotationUri = null;
    ContentObserver mAccelerometerRotationObserver = null;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private SystemSettingManager() {
        // Reads the current value before observing, so isAccelerometerRotation is right at once.
        // No listener can be registered yet, so this first read notifies nobody.
        updateAccelerometerRotation();
        registerAccelerometerRotationObserver();
    }

    private void registerAccelerometerRotationObserver() {
        mAccelerometerRotationUri = Settings.System
                .getUriFor(Settings.System.ACCELEROMETER_ROTATION);
        mAccelerometerRotationObserver = new ContentObserver(mMainHandler) {
            @Override
            public void onChange(boolean selfChange) {
                updateAccelerometerRotation();
            }

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // Reacts only to the rotation setting's URI and ignores any other.
                if (mAccelerometerRotationUri.equals(uri)) {
                    updateAccelerometerRotation();
                }
            }
        };
        AppWrapper.getApp().getContentResolver().registerContentObserver(
                mAccelerometerRotationUri, false, mAccelerometerRotationObserver);
    }

    /**
     * synchronized makes racing first calls create exactly one instance.
     */
    public synchronized static SystemSettingManager getInstance() {
        if (mInstance == null) {
            mInstance = new SystemSettingManager();
        }
        return mInstance;
    }

    public void addSystemSettingChangeListener(SystemSettingChange l) {
        // A listener already in the list is not added twice.
        if (!mLsnrs.contains(l)) {
            mLsnrs.add(l);
        }
    }

    public void removeSystemSettingChangeListener(SystemSettingChange l) {
        mLsnrs.remove(l);
    }

    public boolean isAccelerometerRotation() {
        return mAccelerometerRotation;
    }

    private void updateAccelerometerRotation() {
        boolean locked = getLockedRotationInternal();
        // Listeners fire only when the value flips. A re-read that yields the same value notifies
        // no one.
        if (mAccelerometerRotation != locked) {
            mAccelerometerRotation = locked;
            for (SystemSettingChange l : mLsnrs) {
                l.onLockedRotationChange(mAccelerometerRotation);
            }
        }
    }

    private boolean getLockedRotationInternal() {
        int userRotation = 0;
        try {
            // The default -2 applies when the setting is absent and counts as unlocked. If the
            // read throws, userRotation stays 0 and the result is locked.
            userRotation = Settings.System.getInt(
                    AppWrapper.getApp().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION,
                    -2);
            YLog.i(TAG, "userRotation " + userRotation);
        } catch (Exception e) {
            YLog.e(TAG, "isLockedRotation " + e.getLocalizedMessage());
        }
        // 0 表示关闭自动旋转，即锁定方向
        return userRotation == 0;
    }

    public static abstract class SystemSettingChange {
        public abstract void onLockedRotationChange(boolean isLock);
    }
}
