/*
 * Tracks the device battery level and tells registered listeners when the battery crosses a low
 * threshold. The single instance subscribes to battery-change broadcasts through NotifierManager
 * when it is created. Each broadcast calls updateBatteryLevel, which recomputes the low flag only
 * when the level changes. Listeners are notified only when that flag flips.
 */
package com.lanvilio.base.notifier;

import android.content.Context;
import android.content.Intent;

import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BatteryNotifier {

    private static final int BATTERY_LOW_LEVEL = 10;
    private static final String TAG = "BatteryNotifier";
    /**
     * Volatile, so the double-checked lazy creation in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile BatteryNotifier sInstance;
    /**
     * A copy-on-write list, so listeners can be added or removed while another thread is iterating
     * it to send notifications.
     */
    private List<BatteryListener> mLsnrs = new CopyOnWriteArrayList<>();
    private boolean mFirstTime = true;
    private int mBatteryLevel;
    /**
     * 电池电量报警阈值
     */
    private int mBatteryLowLevel = BATTERY_LOW_LEVEL;
    private boolean mBatteryLow;

    private BatteryNotifier() {
        NotifierManager.OnReceiveListener r = new NotifierManager.OnReceiveListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a level extra is read as 0, which counts as low.
                int level = intent.getIntExtra("level", 0);
                updateBatteryLevel(level);
            }
        };
        NotifierManager.getInstance().addAction(Intent.ACTION_BATTERY_CHANGED, r);
    }


    public static BatteryNotifier getInstance() {
        if (sInstance == null) {
            synchronized (BatteryNotifier.class) {
                if (sInstance == null) {
                    sInstance = new BatteryNotifier();
                }
            }
        }
        return sInstance;
    }

    public interface BatteryListener {
        void onBatteryChanged(boolean batteryLow);

    }

    /**
     * Adding the same listener twice has no effect.
     */
    public synchronized void registerListener(BatteryNotifier.BatteryListener listener) {
        if (listener != null && !mLsnrs.contains(listener)) {
            mLsnrs.add(listener);
        }
        YLog.i(TAG, "registerListener size " + mLsnrs.size());
    }

    public synchronized void unregisterListener(BatteryNotifier.BatteryListener listener) {
        mLsnrs.remove(listener);
        YLog.i(TAG, "unregisterListener size " + mLsnrs.size());
    }


    public boolean isBatteryLow() {
        return mBatteryLow;
    }

    /**
     * A new threshold takes effect only on the next level change, because no recomputation happens
     * here.
     */
    public void setBatteryLowLevel(int level) {
        this.mBatteryLowLevel = level;
    }

    public synchronized void updateBatteryLevel(int level) {
        YLog.i(TAG, "updateBatteryLevel " + level);
        // The first reading always sets the level and recomputes the state. The following check
        // then finds no change, so the work is not repeated.
        if (mFirstTime) {
            mFirstTime = false;
            mBatteryLevel = level;
            updateBatteryLowState();
        }
        if (mBatteryLevel != level) {
            mBatteryLevel = level;
            updateBatteryLowState();
        }
    }

    private void updateBatteryLowState() {
        boolean oldState = mBatteryLow;
        // Low means strictly below the threshold. With the default of 10, level 10 is not low and
        // level 9 is.
        mBatteryLow = mBatteryLevel < mBatteryLowLevel;
        // Only a flip is reported. Example: 12 to 9 notifies true, and 9 to 8 notifies nothing.
        // The starting value is false, so a first reading of 50 also notifies nothing.
        if (oldState != mBatteryLow) {
            for (BatteryListener l : mLsnrs) {
                l.onBatteryChanged(mBatteryLow);
            }
        }
    }
}
