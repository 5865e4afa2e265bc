/*
 * An Android Service whose create, destroy and bind callbacks only write info logs under category
 * localmss.service with an empty logger id; onBind returns null rather than a binder.
 */
package com.lanvilio.aqua.localmss;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanvilio.aqua.log.Log;

public class LocalMssService extends Service {

    @Override
    public void onCreate() {
        Log.info("", "localmss.service", "Service Server OnCreate");
    }

    @Override
    public void onDestroy() {
        Log.info("", "localmss.service", "Service Server OnDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.info("", "localmss.service", "Service Server Binder OnBind intent: " + intent.toString());
        return null;
    }
}
