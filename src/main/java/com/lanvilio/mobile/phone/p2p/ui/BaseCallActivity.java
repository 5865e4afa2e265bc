/*
 * Base activity for call screens that keeps the MediaEfxHelper border picture matched to the
 * screen orientation. On creation it fetches the notification service and sets the border for the
 * current orientation. On every configuration change it sets the border again, and it calls the
 * onScreenOrientationChanged hook only when the orientation value really differs from the last one
 * seen. The isPluginDynamicDownload flag decides whether the border is chosen by picture name or
 * by selected position.
 */
package com.lanvilio.mobile.phone.p2p.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import org.lanvilio.audio.VolumeChangeHelper;
import org.lanvilio.video.MediaEfxHelper;

public abstract class BaseCallActivity extends YlCompatActivity implements ICallActivity {

    private static final String TAG = "BaseCallActivity";

    protected NotificationManager notificationManager;

    protected VolumeChangeHelper mVolumeChangeHelper;

    /**
     * Last orientation passed to the hook. It starts at the int default 0, which is
     * Configuration.ORIENTATION_UNDEFINED, and onCreateCustom never sets it, so the first
     * configuration change with a defined orientation always fires the hook.
     */
    private int mScreenOrientation;

    /**
     * Read once when the instance is built, so a later change to the config is not seen by this
     * activity.
     */
    protected boolean isPluginDynamicDownload = MeetingConfig.isPluginDynamicDownload();


    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The landscape flag comes from the activity's current resources, not from any stored
        // orientation.
        if (isPluginDynamicDownload) {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderPictureName(),
                    getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        } else {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderSelectPicturePos(),
                    getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // For example, portrait (1) to landscape (2) fires the hook, but a change such as font
        // scale with the same orientation does not.
        if (mScreenOrientation != newConfig.orientation) {
            mScreenOrientation = newConfig.orientation;
            onScreenOrientationChanged(newConfig.orientation);
        }
        // The border refresh runs on every configuration change, even when the orientation check
        // above did not fire.
        if (isPluginDynamicDownload) {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderPictureName(),
                    getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        } else {
            MediaEfxHelper.getInstance().updateBorderPic(MediaEfxHelper.getInstance().getBorderSelectPicturePos(),
                    getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }


    /**
     * No-op hook for subclasses. It is reached only through onConfigurationChanged after a real
     * orientation change.
     */
    protected void onScreenOrientationChanged(int screenOrientation) {

    }

    @Override
    public void onAfterApplyAllPermission() {

    }

}
