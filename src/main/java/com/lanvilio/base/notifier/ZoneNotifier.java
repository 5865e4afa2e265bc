package com.lanvilio.base.notifier;

import android.content.Context;
import android.content.Intent;

import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton that tells its listeners when the time zone (or the time) of the device changes.
 */
public class ZoneNotifier {
    private static final String TAG = "ZoneNotifier";
    private static volatile ZoneNotifier sInstance;
    private final List<ZoneListener> mLsnrs = new CopyOnWriteArrayList<>();

    private ZoneNotifier() {
        NotifierManager.OnReceiveListener r = new NotifierManager.OnReceiveListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                YLog.i(TAG, "onReceive " + intent.getAction());
                for (ZoneListener l : mLsnrs) {
                    l.onZoneChanged();
                }
            }
        };
        NotifierManager.getInstance().addAction(Intent.ACTION_TIMEZONE_CHANGED, r);
        NotifierManager.getInstance().addAction(Intent.ACTION_TIME_CHANGED, r);
    }

    public static ZoneNotifier getInstance() {
        if (sInstance == null) {
            synchronized (ZoneNotifier.class) {
                if (sInstance == null) {
                    sInstance = new ZoneNotifier();
                }
            }
        }
        return sInstance;
    }

    public interface ZoneListener {
        void onZoneChanged();
    }

    public void registerListener(ZoneListener listener) {
        if (listener != null && !mLsnrs.contains(listener)) {
            mLsnrs.add(listener);
        }
    }

    public void unregisterListener(ZoneListener listener) {
        mLsnrs.remove(listener);
    }
}
