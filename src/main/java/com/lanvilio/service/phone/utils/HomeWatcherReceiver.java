package com.lanvilio.service.phone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanvilio.base.debug.YLog;

/**
 * Watches the home key (the system-dialogs broadcast with reason "homekey") while a call runs.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeWatcherReceiver";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    public static HomeWatcherReceiver registerHomeKeyReceiver(Context context) {
        HomeWatcherReceiver receiver = new HomeWatcherReceiver();
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        return receiver;
    }

    public static void unregisterHomeKeyReceiver(Context context, HomeWatcherReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
            YLog.i(TAG, "home key");
        }
    }
}
