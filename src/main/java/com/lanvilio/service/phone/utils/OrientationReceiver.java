/*
 * A broadcast receiver that fetches the WindowManager service when constructed and takes no action
 * on the broadcasts it receives.
 */
package com.lanvilio.service.phone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.lanvilio.base.AppWrapper;

public class OrientationReceiver extends BroadcastReceiver {

    private WindowManager mWindowManager = (WindowManager) AppWrapper.getApp().getSystemService(Context.WINDOW_SERVICE);

    @Override
    public void onReceive(Context context, Intent data) {
    }
}
