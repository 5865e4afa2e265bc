package com.lanvilio.mobile.phone.utils;

import android.os.Handler;
import android.os.Message;

import com.lanvilio.base.debug.YLog;

/**
 * The helper class is used to do auto hide functions.
 */
public abstract class AutoHideHelper implements Handler.Callback {

    private static final String TAG = "AutoHideHelper";
    private static final long MENU_HIDE_DELAY = 3000;
    private static final int MSG_HIDE_MENU = 100;

    /**
     * The Handler is bound to the Looper of the constructing thread. That thread must have one,
     * and performHide runs on it.
     */
    private Handler mHandler = new Handler(this);

    /**
     * Schedule auto hide menu.
     */
    public void scheduleMenuAutoHide() {
        YLog.i(TAG, "scheduleMenuAutoHide");
        if (mHandler != null) {
            // Removing the pending message first restarts the 3-second countdown, so repeated
            // calls do not pile up hides.
            mHandler.removeMessages(MSG_HIDE_MENU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MENU, MENU_HIDE_DELAY);
        }
    }

    public void cancelMenuAutoHide() {
        YLog.i(TAG, "cancelMenuAutoHide");
        if (mHandler != null) {
            // This clears every message and callback on the handler, not only the hide message.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Release manager's resources.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // After this, schedule and cancel do nothing, and the helper cannot be used again.
            mHandler = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_HIDE_MENU) {
            performHide();
        }

        return false;
    }

    /**
     * Perform hide operation when hide menu is scheduled.
     */
    public abstract void performHide();
}
