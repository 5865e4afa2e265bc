/*
 * Hides a menu five seconds after the last scheduling call by posting a delayed message to a
 * Handler, then calling the subclass's performHide when it arrives. Scheduling and cancelling act
 * only when the active call's media type is 0.
 */
package com.lanvilio.call.utils;

import android.os.Handler;
import android.os.Message;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;

public abstract class AutoHideHelper implements Handler.Callback{
    private Handler mHandler;
    private static final String TAG = "AutoHideHelper";

    private static final int MSG_HIDE_MENU = 100;
    private static final long MENU_HIDE_DELAY = 5000L;

    public AutoHideHelper(){
        // Handler(Callback) binds to the constructing thread's Looper, so the helper must be built
        // on a thread that has one.
        mHandler = new Handler(this);
    }

    public void scheduleMenuAutoHide() {
        YLog.i(TAG, "scheduleMenuAutoHide");
        final IMeetingHandler activeCall = ServiceManager.getActiveCall();
        if(activeCall.getMedia().getMediaType() == 0){
            // Removing the pending message first restarts the 5000 ms countdown instead of queuing
            // a second hide.
            mHandler.removeMessages(MSG_HIDE_MENU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MENU, MENU_HIDE_DELAY);
        }
    }

    public void cancelMenuAutoHide() {
        YLog.i(TAG, "cancelMenuAutoHide");
        final IMeetingHandler activeCall = ServiceManager.getActiveCall();
        if(activeCall.getMedia().getMediaType() == 0){
            mHandler.removeMessages(MSG_HIDE_MENU);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_HIDE_MENU) {
            YLog.i(TAG, "performHide");
            performHide();
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    public abstract void performHide();
}
