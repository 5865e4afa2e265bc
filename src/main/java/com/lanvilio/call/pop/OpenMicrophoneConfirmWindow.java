/*
 * Asks the user to unmute the microphone through a modal refuse/allow dialog shown over the
 * current top activity, with a different subtitle for roll-call requests. show stores the token
 * and expiry, replaces any earlier dialog and MediaAction and, once the new dialog is showing,
 * registers a lobby listener and schedules the auto-hide timer; hide undoes these steps. Refusing
 * tells the meeting the unmute was rejected. Allowing first checks whether the microphone is
 * occupied, and unmutes with the stored token only when it is not.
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
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.yltalk.R;

public class OpenMicrophoneConfirmWindow {
    private static final String TAG = "OpenVideoConfirmWindow";
    private Context mContext;
    /**
     * Expiry in milliseconds, where 0 disables auto-hide. Each show call overwrites it, and resume
     * reuses it.
     */
    private int mExpiredTime = 15 * 1000;
    private String mToken;
    /**
     * resume re-shows the dialog only while this is true; hide and every completed show clear it.
     */
    private boolean mRequestShow = false;

    private Runnable mAutoHideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int result, boolean inLobby) {
            // Hides only when a dialog has been built; the listener is registered only after one
            // is shown.
            if (inLobby && mRequestOpenVideoDialog != null) {
                hide();
            }
        }
    };

    private YlAlertDialog mRequestOpenVideoDialog;

    private MediaAction mMediaAction = new MediaAction();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private IMeetingHandler mCallApi = ServiceManager.getMeetingService().getActiveMeeting();

    public OpenMicrophoneConfirmWindow(Context context) {
        mContext = context;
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
        // Shows the default subtitle, since a null type never matches the roll-call check.
        show(token, expiredTime, null);
    }

    public void show(String token, int expiredTime, String type) {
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

        // While the top activity is finishing or destroyed, show retries every 200 ms with the
        // same arguments, including the type, with no retry limit.
        if (topActivity != null && (topActivity.isFinishing() || topActivity.isDestroyed())) {
            mHandler.postDelayed(() -> show(token, expiredTime, type), 200);
            return;
        }
        mToken = token;
        mExpiredTime = expiredTime;

        // Each request gets a fresh MediaAction, and the previous one is released first.
        if(mMediaAction != null){
            mMediaAction.release();
        }
        mMediaAction = new MediaAction();

        // Only the exact string ROLL_CALL selects the roll-call subtitle; null or any other type
        // uses the default one.
        final String subtitle = type != null &&
                type.equals("ROLL_CALL") ?
                AppWrapper.getString(R.string.tk_roll_call_request_open_mic_subtitle) :
                AppWrapper.getString(R.string.tk_request_open_mic_subtitle);

        // The old timer is cancelled and the old dialog dismissed, so at most one dialog and one
        // auto-hide are pending.
        if (mRequestOpenVideoDialog != null) {
            mHandler.removeCallbacks(mAutoHideTask);
            mRequestOpenVideoDialog.dismiss();
        }
        mRequestOpenVideoDialog = new YlAlertDialog.Builder(topActivity)
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setTitle(AppWrapper.getString(R.string.tk_request_open_mic))
                .setContent(subtitle)
                .setLeftText(AppWrapper.getString(R.string.tk_member_mic_refuse))
                .setRightText(AppWrapper.getString(R.string.tk_member_mic_allow))
                .setCancelEnable(false)
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onLeftBtnClick(String inputText) {
                        MeetingUiController.getInstance().getActiveHandler().getMeeting().rejectUnMute();
                        hide();
                    }

                    @Override
                    public void onRightBtnClick(String inputText) {
                        // A nonzero audio occupy type means the microphone is taken. A toast is
                        // shown and the method returns without hiding, so the dialog stays open
                        // and its timer keeps running.
                        if (MeetingUiController.getInstance().getActiveHandler().getMeeting().selfGetInfo()
                                .getAudioOccupyType() != 0) {
                            ToastUtil.toast(mContext ,R.string.tk_mic_be_occupied);
                            return;
                        }
                        mMediaAction.unmute((AppCompatActivity) mContext, mToken, new GeneralCallback());
                        hide();
                    }
                })
                .create();
        if (mRequestOpenVideoDialog != null && !mRequestOpenVideoDialog.isShowing()) {
            mRequestOpenVideoDialog.show();
            // The lobby listener is added only once the dialog is actually shown, so an early
            // return leaves nothing registered.
            ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
            if (mExpiredTime != 0) {
                mHandler.postDelayed(mAutoHideTask, mExpiredTime);
            }
        }
        // Cleared by every call that reaches this point, so a later resume does nothing until the
        // flag is set again.
        mRequestShow = false;
    }

    public boolean isShowing() {
        // Returns false when no dialog has been built yet.
        if (mRequestOpenVideoDialog != null) {
            return mRequestOpenVideoDialog.isShowing();
        }

        return false;
    }
}
