/*
 * Handles an orientation broadcast by pushing the current device orientation to MediaAction and,
 * only while screen capture is running, re-laying out the overlay window.
 */
package com.lanvilio.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.view.overlayWindow.OverlayWindowShowHelper;

import org.lanvilio.screen.YppScreenManager;

public class OrientationReceiver extends BroadcastReceiver {
    private WindowManager mWindowManager;

    /**
     * The window manager comes from the application context, so it does not depend on the context
     * later passed to onReceive.
     */
    public OrientationReceiver() {
        mWindowManager = (WindowManager) AppWrapper.getApp().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaAction.updateDeviceOrientation();
        if (YppScreenManager.getInstance().isScreenCapturing()) {
            OverlayWindowShowHelper.getInstance().relayWindow();
        }
    }
}
