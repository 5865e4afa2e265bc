/*
 * Base class for call screens. It obtains the system NotificationManager for subclasses during
 * creation and turns configuration changes into an onScreenOrientationChanged callback. The
 * callback fires only when the orientation differs from the last one recorded.
 */
package com.lanvilio.call;

import android.app.NotificationManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

public abstract class BaseCallActivity extends YlCompatActivity implements ICallActivity {
    private static final String TAG = "BaseCallActivity";
    /**
     * Starts at 0, which equals Configuration.ORIENTATION_UNDEFINED, so the first change that
     * reports portrait or landscape always fires the callback.
     */
    private int mScreenOrientation;

    protected NotificationManager notificationManager;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mScreenOrientation != newConfig.orientation) {
            mScreenOrientation = newConfig.orientation;
            onScreenOrientationChanged(newConfig.orientation);
        }
    }

    @Override
    public void onAfterApplyAllPermission() {

    }

    protected void onScreenOrientationChanged(int orientation) {
    }

}
