/*
 * Keeps at most one floating meeting window for the whole app through a lazily created singleton.
 * show builds the window with a context that copies the top activity's current configuration, and
 * hide destroys it; isShow mirrors whether one was last shown.
 */
package com.lanvilio.call.meeting.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.ylservice.ActivityStackManager;

public class MeetingFloatWindowManager {
    private MeetingFloatWindow mFloatWindow;
    private static MeetingFloatWindowManager sInstance;
    private boolean isShow;

    private MeetingFloatWindowManager() {
    }

    public static synchronized MeetingFloatWindowManager getInstance() {
        if (sInstance == null) {
            sInstance = new MeetingFloatWindowManager();
        }
        return sInstance;
    }

    public void show() {
        // An existing window is kept as is, so calling show twice never creates a second window.
        if (mFloatWindow != null) {
            return;
        }
        hide();
        mFloatWindow = new MeetingFloatWindow(getContext());
        mFloatWindow.show();
        isShow = true;
    }

    public void hide() {
        if (mFloatWindow != null) {
            mFloatWindow.destroy();
            mFloatWindow= null;
        }
        isShow = false;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Copying the top activity's configuration into an application context gives the window that
     * activity's current settings, such as orientation, without holding a reference to the
     * activity; with no activity on the stack the plain application context is used.
     */
    private Context getContext() {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null) {
            Configuration configuration = new Configuration(activity.getResources().getConfiguration());
            return AppWrapper.getApp().createConfigurationContext(configuration);
        }
        return AppWrapper.getApp();
    }
}
