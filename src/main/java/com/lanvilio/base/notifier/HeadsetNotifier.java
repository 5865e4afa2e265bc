package com.lanvilio.base.notifier;

import android.content.Context;
import android.content.Intent;

import com.lanvilio.base.debug.YLog;

/**
 * Singleton that follows the wired headset being plugged in and out.
 */
public class HeadsetNotifier {
    private static final String TAG = "HeadsetNotifier";
    private static volatile HeadsetNotifier sInstance;
    private volatile boolean mPlugged;

    private HeadsetNotifier() {
        NotifierManager.getInstance().addAction(Intent.ACTION_HEADSET_PLUG, new NotifierManager.OnReceiveListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPlugged = intent.getIntExtra("state", 0) == 1;
                YLog.i(TAG, "headset plugged " + mPlugged);
            }
        });
    }

    public static HeadsetNotifier getInstance() {
        if (sInstance == null) {
            synchronized (HeadsetNotifier.class) {
                if (sInstance == null) {
                    sInstance = new HeadsetNotifier();
                }
            }
        }
        return sInstance;
    }
}
