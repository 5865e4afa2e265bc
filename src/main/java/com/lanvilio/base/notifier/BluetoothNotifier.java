package com.lanvilio.base.notifier;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.lanvilio.base.debug.YLog;

/**
 * Singleton that follows Bluetooth devices connecting and disconnecting.
 */
public class BluetoothNotifier {
    private static final String TAG = "BluetoothNotifier";
    private static volatile BluetoothNotifier sInstance;
    private volatile boolean mConnected;

    private BluetoothNotifier() {
        NotifierManager.getInstance().addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED, new NotifierManager.OnReceiveListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mConnected = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE,
                        BluetoothAdapter.STATE_DISCONNECTED) == BluetoothAdapter.STATE_CONNECTED;
                YLog.i(TAG, "bluetooth connected " + mConnected);
            }
        });
    }

    public static BluetoothNotifier getInstance() {
        if (sInstance == null) {
            synchronized (BluetoothNotifier.class) {
                if (sInstance == null) {
                    sInstance = new BluetoothNotifier();
                }
            }
        }
        return sInstance;
    }
}
