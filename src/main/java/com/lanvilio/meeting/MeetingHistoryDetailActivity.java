/*
 * Shows one meeting-history record and lets the user rejoin that meeting. The record travels as a
 * ValueManager temporary-value key under "extra_arg6": start puts it in the intent, and the same
 * key stores it in the saved-state bundle so onRestoreInstanceState can reload it. The listener
 * registered in onCreateCustom and removed in onDestroy follows meeting states: it shows loading
 * while joining, hides it when idle, and closes the screen once in the meeting. Joining takes the
 * third-party path for SIP or H323 invite types, and otherwise the regular path with the password.
 */
package com.lanvilio.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.account.bean.MeetingHistoryModel;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.ylservice.model.IModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;
import com.lanvilio.schedule.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class MeetingHistoryDetailActivity extends YlTitleBarActivity implements View.OnClickListener {
    private MeetingHistoryModel mModel;

    private TextView tvMeetingTitle;
    private TextView tvMeetingNum;
    private TextView tvMeetingEnterTime;
    private TextView tvMeetingOutTime;
    private TextView mTvJoinMeeting;
    private TextView tvMeetingType;

    /**
     * Only IDLE, PRE_MEETING and IN_MEETING are handled; any other state leaves the loading
     * indicator as it is.
     */
    private CallStateListener meetingListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingState state) {
            switch (state) {
                case IDLE:
                    hideLoading();
                    break;
                case PRE_MEETING:
                    showLoading(false);
                    break;
                case IN_MEETING:
                    hideLoading();
                    // Closes the detail screen once the meeting has been entered, so going back
                    // does not return here.
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        if (mModel != null) {
            // Only the ValueManager key string goes into the bundle; the model itself stays in
            // ValueManager.
            saveInstanceState.putString("extra_arg6", ValueManager.getInstance().putTempValue(mModel));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key or its stored value is missing, mModel keeps its current value and the views
        // are not reloaded.
        String extraName = savedInstanceState.getString("extra_arg6");
        if (!TextUtils.isEmpty(extraName)) {
            mModel = (MeetingHistoryModel) ValueManager.getInstance().getTempValue(extraName);
            if (mModel != null) {
                loadData();
            }
        }
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_meeting_history_detail_activity);
        tvMeetingTitle = findViewById(R.id.tv_meeting_title);
        tvMeetingNum = findViewById(R.id.tv_meeting_num);
        tvMeetingEnterTime = findViewById(R.id.tv_meeting_enter_time);
        tvMeetingOutTime = findViewById(R.id.tv_meeting_out_time);
        mTvJoinMeeting = findViewById(R.id.tv_joinMeeting);
        tvMeetingType = findViewById(R.id.tv_meeting_type);
        mTvJoinMeeting.setOnClickListener(this);
        initTitleBar();
        MeetingUiController.getInstance().addUiStateChangeListener(meetingListener);
        // If no model is found, the views stay empty and the join button does nothing, because
        // onClick checks mModel for null.
        final String extraName = getIntent().getStringExtra("extra_arg6");
        mModel = (MeetingHistoryModel) ValueManager.getInstance().getTempValue(extraName);
        if (mModel == null) {
            return;
        }
        loadData();
    }

    private void loadData() {
        String meetingType = "";
        // Type 3 is shown as audio; any other value, 0 included, is shown as video.
        if (mModel.getMeetingType() != 3) {
            meetingType = getString(R.string.tk_meeting_type_video);
        } else {
            meetingType = getString(R.string.tk_meeting_type_audio);
        }

        tvMeetingType.setText(meetingType);
        tvMeetingTitle.setText(mModel.getMeetingTitle());
        tvMeetingNum.setText(PhoneUtil.getFormatNumber(mModel.getMeetingNumber()));
        // Shows "-" when no real leave time exists. For example, join 1000 with leave 1000, or
        // leave 0, both give "-".
        if (mModel.getMeetingLeaveTime() == mModel.getMeetingJoinTime() || mModel.getMeetingLeaveTime() == 0) {
            tvMeetingOutTime.setText("-");
        } else {
            tvMeetingOutTime.setText(TimeUtils.getDateTime(mModel.getMeetingLeaveTime()));
        }
        tvMeetingEnterTime.setText(TimeUtils.getDateTime(mModel.getMeetingJoinTime()));
    }

    private void initTitleBar() {
        setTitle(R.string.schedule_detail_title);
    }

    public static void start(Activity activity, IModel model) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        // With this flag, an existing instance of the activity is brought to the front instead of
        // a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, MeetingHistoryDetailActivity.class);
        intent.putExtra("extra_arg6", ValueManager.getInstance()
                .putTempValue(model));
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_joinMeeting) {
            if (mModel != null) {
                // The camera and microphone states come from MeetingManager's defaults, not from
                // the record, and are read again for the analytics event.
                joinMeeting(mModel, MeetingManager.getInstance().isDefaultOpenCamera(), MeetingManager.getInstance().isDefaultOpenMic());
                Map<String, String> extra = new HashMap<>();
                extra.put("is_camera_open", MeetingManager.getInstance().isDefaultOpenCamera() ? "true" : "false");
                extra.put("is_mic_open", MeetingManager.getInstance().isDefaultOpenMic() ? "true" : "false");
                extra.put("service_type", "入会历史入会");
                AnalyticsManager.uploadBuriedPointEvent("JoinMeetingClick", "joinmeeting", extra);
            }
        }
    }


    private void joinMeeting(MeetingHistoryModel meetingHistoryModel, boolean openCamera, boolean openMic) {
        // An empty meeting number shows an error toast and joins nothing.
        if (TextUtils.isEmpty(meetingHistoryModel.getMeetingNumber())) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.entrance_meeting_id_error);
            return;
        }

        CallIntent callIntent = new CallIntent();
        callIntent.setOpenCamera(openCamera);
        callIntent.setOpenMic(openMic);
        //判断三方会议直接入
        boolean isThirdMeeting = meetingHistoryModel.getInviteType() == MeetingInviteType.SIP || meetingHistoryModel.getInviteType() == MeetingInviteType.H323;
        if (isThirdMeeting) {
            JoinThirdParam joinThirdParam = new JoinThirdParam();
            joinThirdParam.setMeetingInviteType(meetingHistoryModel.getInviteType());
            // The booleans become DeviceStatus codes: true gives Open (1) and false gives Close
            // (2).
            joinThirdParam.setDefaultOpenMic(openMic ? JoinParam.DeviceStatus.Open : JoinParam.DeviceStatus.Close);
            joinThirdParam.setDefaultOpenCamera(openCamera ? JoinParam.DeviceStatus.Open : JoinParam.DeviceStatus.Close);
            CallEntrance.joinThirdMeeting(getActivity(), meetingHistoryModel.getMeetingNumber(), joinThirdParam);
        } else {
            JoinParam callParam = new JoinParam();
            callParam.setDefaultOpenCamera(openCamera ? JoinParam.DeviceStatus.Open : JoinParam.DeviceStatus.Close);
            callParam.setDefaultOpenMic(openMic ? JoinParam.DeviceStatus.Open : JoinParam.DeviceStatus.Close);
            callParam.setPassword(meetingHistoryModel.getPassword());
            CallEntrance.joinMeeting(getActivity(), StringUtils.getShortNumberWithStar(meetingHistoryModel.getMeetingNumber()), callParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateCustom, so a destroyed screen no longer receives
        // state changes.
        MeetingUiController.getInstance().removeUiStateChangeListener(meetingListener);
    }
}
