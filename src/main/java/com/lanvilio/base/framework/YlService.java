package com.lanvilio.base.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanvilio.base.debug.YLog;

/**
 * Base of the SDK's services: logs their lifecycle; none binds unless a subclass says so.
 */
public abstract class YlService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        YLog.i(getClass().getSimpleName(), "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        YLog.i(getClass().getSimpleName(), "onStartCommand " + intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        YLog.i(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
    }
}
