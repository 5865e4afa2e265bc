/*
 * Asks the user to turn on the camera through a modal refuse/allow dialog shown over the current
 * top activity. show stores the request token and expiry and replaces any earlier dialog and
 * MediaAction. It also registers a meeting listener and, for a nonzero expiry, schedules
 * mAutoHideTask on a main-thread handler; hide undoes these steps. Refusing tells the meeting the
 * video request was rejected, while allowing turns the camera on with the stored token. Both
 * buttons then hide the dialog, as do the expiry timer and a move into the lobby.
 */
package com.lanvilio.call.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.yltalk.R;

public class OpenCameraConfirmWindow {
    private static final String TAG = "OpenVideoConfirmWindow";
    private Context mContext;
    /**
     * Expiry in milliseconds, where 0 disables auto-hide. Each show call overwrites it, and resume
     * reuses it.
     */
    private int mExpiredTime = 15 * 1000;
    private String mToken;
    /**
     * resume re-shows the dialog only while this is true; hide clears it.
     */
    private boolean mRequestShow = false;

    private Runnable mAutoHideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Moving into the lobby dismisses the dialog through hide().
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int result, boolean inLobby) {
            if (inLobby && mRequestOpenVideoDialog != null) {
                hide();
            }
        }
    };

    private YlAlertDialog mRequestOpenVideoDialog;

    private MediaAction mMediaAction = new MediaAction();
    /**
     * Bound to the main looper, so the delayed retry in show and the auto-hide task both run on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private IMeetingHandler mCallApi = ServiceManager.getMeetingService().getActiveMeeting();

    public OpenCameraConfirmWindow(Context context) {
        mContext = context;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Releases the current MediaAction if this object is garbage-collected without going
        // through hide.
        if (mMediaAction != null) {
            mMediaAction.release();
        }
    }

    public void resume(){
        if(mRequestShow){
            show(mToken,mExpiredTime);
        }
    }

    public void hide() {
        // May run more than once. Release and listener removal happen on every call, while
        // dismissing and cancelling the timer happen only when the dialog is showing.
        mRequestShow = false;
        if (mMediaAction != null) {
            mMediaAction.release();
        }
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRequestOpenVideoDialog != null && mRequestOpenVideoDialog.isShowing()) {
            mRequestOpenVideoDialog.dismiss();
            mHandler.removeCallbacks(mAutoHideTask);
        }
    }

    public void show(String token, int expiredTime) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        Activity activity = null;
        // mContext must be a live Activity, otherwise show returns without doing anything; the
        // allow button later casts it to AppCompatActivity.
        if (mContext != null && mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // While the top activity is finishing or destroyed, show calls itself again every 200 ms
        // with the same arguments. There is no retry limit; it stops only when the top activity is
        // usable or mContext no longer is.
        if (topActivity != null && (topActivity.isFinishing() || topActivity.isDestroyed())) {
            mHandler.postDelayed(() -> show(token, expiredTime), 200);
            return;
        }

        // Registered before the dialog is built, so a lobby move while the dialog is up hides it.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        mToken = token;
        mExpiredTime = expiredTime;
        // Each request gets a fresh MediaAction, and the previous one is released first.
        if(mMediaAction != null){
            mMediaAction.release();
        }
        mMediaAction = new MediaAction();

        final String subtitle =  AppWrapper.getString(R.string.tk_request_open_camerea_subtitle);
        // An earlier dialog is dismissed and its timer cancelled, so at most one dialog and one
        // auto-hide are pending.
        if (mRequestOpenVideoDialog != null) {
            mRequestOpenVideoDialog.dismiss();
            mHandler.removeCallbacks(mAutoHideTask);
        }
        // Built on the top activity rather than on mContext. It is not cancelable, so only the two
        // buttons, the timer, a lobby move or a call to hide close it.
        mRequestOpenVideoDialog = new YlAlertDialog.Builder(topActivity)
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setTitle(AppWrapper.getString(R.string.tk_request_open_camerea))
                .setContent(subtitle)
                .setLeftText(AppWrapper.getString(R.string.tk_member_mic_refuse))
                .setRightText(AppWrapper.getString(R.string.tk_member_mic_allow))
                .setCancelEnable(false)
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onLeftBtnClick(String inputText) {
                        MeetingUiController.getInstance().getActiveHandler().getMeeting().rejectVideoOn();
                        hide();
                    }

                    @Override
                    public void onRightBtnClick(String inputText) {
                        mMediaAction.setCameraOn((AppCompatActivity) mContext, mToken, new GeneralCallback());
                        hide();
                    }
                })
                .create();
        if (mRequestOpenVideoDialog != null && !mRequestOpenVideoDialog.isShowing()) {
            mRequestOpenVideoDialog.show();
            // For example, show(token, 15000) hides the dialog 15 seconds after it appears; an
            // expiry of 0 leaves it open until a button is tapped or hide is called.
            if (mExpiredTime != 0) {
                mHandler.postDelayed(mAutoHideTask, mExpiredTime);
            }
        }
    }

    public boolean isShowing() {
        // Returns false when no dialog has been built yet.
        if (mRequestOpenVideoDialog != null) {
            return mRequestOpenVideoDialog.isShowing();
        }

        return false;
    }
}
