package com.lanvilio.base.debug;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanvilio.base.debug.aidl.WatchDogInterface;

/**
 * The watched side of {@link WatchDogJobService}: bound from the watchdog, it answers ping with the
 * pid of the process it runs in, so a restarted process answers with a new pid.
 */
public class WatchDogService extends Service {

    private final WatchDogInterface.Stub mBinder = new WatchDogInterface.Stub() {
        @Override
        public int ping() {
            return android.os.Process.myPid();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
