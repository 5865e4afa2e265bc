/*
 * Shows a waiting screen with spinning loaders while the client moves between a breakout room and
 * the main room. It closes once the meeting controller reports the move finished or the meeting
 * went idle. A state listener is registered on MeetingUiController in onCreateCustom and removed
 * in onDestroy. Both the listener and the initial state check send IN_MEETING to dealStateChange,
 * which closes the screen, toasts which room was joined and forces the call window forward. The
 * hang-up button leaves the meeting state and closes the screen.
 */
package com.lanvilio.call.breakoutroom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlStatusBarActivity;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;

public class JoiningBreakoutRoomActivity extends YlStatusBarActivity implements View.OnClickListener, ICallActivity {
    private static final String TAG = "JoiningBreakoutRoomActivity";
    private TextView mTvJoin;
    private View mHandUpBtn;
    private View mLoadingImage;
    private View mLoadingImageV1;
    private View mLoadingBar;
    /**
     * There are two endless rotation animators, one per loader view. They are created lazily in
     * startAnimator and paused, not cancelled, in stopAnimator.
     */
    private ObjectAnimator mObjectAnimator;
    private ObjectAnimator mObjectAnimatorV1;

    /**
     * Launch is skipped only when this screen is already on top and a MeetingCallActivity is in
     * the stack. NEW_TASK allows starting from a non-activity context, and SINGLE_TOP avoids a
     * second copy when one is already on top.
     */
    public static void start(Context context) {
        if((ActivityStackManager.getInstance().getTopActivity() instanceof JoiningBreakoutRoomActivity) &&
            ActivityStackManager.getInstance().containActivity(MeetingCallActivity.class)){
            YLog.w(TAG,"skip show JoiningBreakoutRoomActivity!");
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, JoiningBreakoutRoomActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        // The listener is added before the state check below. It must be removed in onDestroy.
        MeetingUiController.getInstance().addUiStateChangeListener(uiChangeListener);
        setContentView(R.layout.tk_joining_breakout_room_activity);
        mTvJoin = (TextView) findViewById(R.id.tv_join_breakout_roon);
        // Equal ids mean the target is the main room, which picks the main-room text. Otherwise
        // the breakout-room text is shown.
        boolean isMainRoom = ServiceManager.getMeetingService().getMainRoomTalkId() ==
            MeetingUiController.getInstance().getActiveMeetingId();
        mTvJoin.setText(getString(isMainRoom ?
            com.lanvilio.yltalk.R.string.tk_meeting_main_room_joining_text :
            com.lanvilio.yltalk.R.string.tk_meeting_breakout_room_joining_text));
        mLoadingImage = findViewById(R.id.loading);
        mLoadingImageV1 = findViewById(R.id.loadingv1);
        mLoadingBar = findViewById(R.id.loading_bar);
        mHandUpBtn = findViewById(R.id.top_hangup);
        mHandUpBtn.setOnClickListener(this);
        showLoadingUi();
        // The state may have moved on before this screen existed, so it is checked once here.
        // IN_MEETING closes the screen as the listener would, IDLE closes it silently, and any
        // other state leaves the loaders running until the listener reports.
        MeetingHandlerState meetingHandlerState = MeetingUiController.getInstance().getMeetingHandlerState(MeetingUiController.getInstance().getActiveMeetingId());
        if (MeetingHandlerState.IN_MEETING == meetingHandlerState) {
            YLog.i(TAG, "finish IN_onCreateCustom:" + meetingHandlerState);
            dealStateChange();
        } else if (meetingHandlerState == MeetingHandlerState.IDLE){
            YLog.i(TAG, "finish IN_onCreateCustom:" + meetingHandlerState);
            finish();
        }
        YLog.i(TAG, "onCreateCustom");
    }

    @Override
    public int getStatusBarBackgroundColor() {
        return R.color.tk_status_bar_color;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.tk_status_bar_color;
    }

    /**
     * This handles state changes for any meeting id. The id is not compared with the active
     * meeting.
     */
    private final CallStateListener uiChangeListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingHandlerState meetingHandlerState, int meetingId) {
            if (meetingHandlerState == MeetingHandlerState.IN_MEETING) {
                YLog.i(TAG, "finish IN_MEETING");
                dealStateChange();
            } else if (meetingHandlerState == MeetingHandlerState.IDLE) {
                finish();
            }
        }
    };

    /**
     * finish comes first. The toast then names the breakout-room subject when one is set, and a
     * null or empty subject gives the main-room text instead. Last, the call window is forced to
     * show.
     */
    private void dealStateChange() {
        finish();
        String subject = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getSubject();
        if (!TextUtils.isEmpty(subject)) {
            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(com.lanvilio.service.meeting.R.string.tk_meeting_toast_joined_text, subject));
        }else {
            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(com.lanvilio.service.meeting.R.string.tk_meeting_toast_joined_main_text));
        }
        MeetingUiController.getInstance().getMeetingUI().showMeetingCallWindowForce();
    }

    private void showLoadingUi() {
        mLoadingBar.setVisibility(View.VISIBLE);
        startAnimator();
    }

    /**
     * Each animator turns its view from 0 to 360 degrees every 1000 ms, linearly and without end.
     * start runs only if the animator never started or is paused, so calling this on a running
     * animator changes nothing.
     */
    private void startAnimator() {
        if (mObjectAnimator == null) {
            mObjectAnimator = ObjectAnimator.ofFloat(mLoadingImage, "rotation", 0f, 360f);
            mObjectAnimator.setDuration(1000);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }

        if (!mObjectAnimator.isStarted() || mObjectAnimator.isPaused()) {
            mObjectAnimator.start();
        }
        mLoadingImage.setVisibility(View.VISIBLE);

        if (mObjectAnimatorV1 == null) {
            mObjectAnimatorV1 = ObjectAnimator.ofFloat(mLoadingImageV1, "rotation", 0f, 360f);
            mObjectAnimatorV1.setDuration(1000);
            mObjectAnimatorV1.setInterpolator(new LinearInterpolator());
            mObjectAnimatorV1.setRepeatCount(ObjectAnimator.INFINITE);
            mObjectAnimatorV1.setRepeatMode(ObjectAnimator.RESTART);
        }
        if (!mObjectAnimatorV1.isStarted() || mObjectAnimatorV1.isPaused()) {
            mObjectAnimatorV1.start();
        }
        mLoadingImageV1.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses both animators and hides both loader views. Animators that were never created are
     * skipped, but their views are hidden anyway.
     */
    public void stopAnimator() {
        if (mObjectAnimator != null) {
            mObjectAnimator.pause();
        }
        mLoadingImage.setVisibility(View.GONE);

        if (mObjectAnimatorV1 != null) {
            mObjectAnimatorV1.pause();
        }
        mLoadingImageV1.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Hang-up leaves the meeting state through the controller and closes this screen without
        // waiting for a state callback.
        if (v.getId() == R.id.top_hangup) {
            MeetingUiController.getInstance().exitMeetingState();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps later state changes from calling finish or dealStateChange on
        // a screen being torn down.
        MeetingUiController.getInstance().removeUiStateChangeListener(uiChangeListener);
        stopAnimator();
        super.onDestroy();
        YLog.i(TAG, "onDestroy");
    }
}
