/*
 * Shows a non-cancellable two-button dialog asking the user to check in to the active meeting, and
 * finishes the activity whenever the dialog stops being relevant. onCreateCustom reads the
 * meeting's check-in info and finishes without showing anything when there is no check-in id, the
 * user has already checked in, or the status is 0. Otherwise it resolves the operator's display
 * name for the dialog text, shows the dialog and registers a meeting listener. That listener
 * closes the dialog and the activity when the status becomes anything but 1, or when the user
 * enters the lobby or becomes audience. The right button opens CheckInActivity, and onDestroy
 * removes the listener.
 */
package com.lanvilio.call.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.basic.resource.R;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInOperator;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

public class ShowCheckInNoticeActivity extends YlCompatActivity implements ICallActivity {

    private static final String TAG = "ShowCheckInNoticeActivity";
    private YlAlertDialog mDialog;
    private String operatorName = "";

    /**
     * 显示签到通知
     */
    public static void start(Context context) {
        // NEW_TASK allows starting from a non-Activity context, and combined with CLEAR_TASK any
        // existing task for this activity is cleared first.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ShowCheckInNoticeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        //入会检查
        MeetingCheckInInfo checkInInfo = ServiceManager.getMeetingService().getActiveMeeting()
                .getMeeting().getCheckInInfo();
        // These early exits return before the listener is registered; removing it in onDestroy is
        // then a no-op request.
        if (TextUtils.isEmpty(checkInInfo.getId())) {
            finish();
            return;
        }
        if (checkInInfo.isIsCheckIn()) {
            finish();
            return;
        }
        if (checkInInfo.getMeetingCheckInStatus() == 0) {
            finish();
            return;
        }
        // The name is resolved once, so the dialog text is not refreshed if the operator changes
        // later.
        operatorName = getOperatorName(checkInInfo.getOperatorInfo());
        show();
        ServiceManager.getMeetingService().addMeetingListener(meetingListener);
    }

    /**
     * Prefers the name carried in the check-in info and only falls back to a member lookup when it
     * is empty.
     */
    private String getOperatorName(MeetingCheckInOperator operatorInfo) {
        if (!TextUtils.isEmpty(operatorInfo.getDisplayName())) {
            return operatorInfo.getDisplayName();
        }

        MeetingMemberInfo operator = getOperatorInfo(operatorInfo);
        return operator.getDisplayName();
    }

    private MeetingMemberInfo getOperatorInfo(MeetingCheckInOperator checkInOperator) {
        // A member lookup by subjectId is tried first; userId is used only when subjectId is
        // empty.
        if(!TextUtils.isEmpty(checkInOperator.getSubjectId())){
            //先用subjectId去找
            return ServiceManager.getActiveCall().getMeeting().
                    findMemberBySubjectId(checkInOperator.getSubjectId());
        }

        return ServiceManager.getActiveCall().getMeeting()
                .getMeetingMemberInfoById(checkInOperator.getUserId());
    }

    public void show() {
        // The dialog is built once and reused, and is shown only if it is not already showing, so
        // repeated show calls don't stack dialogs.
        if (mDialog == null) {
            mDialog = new YlAlertDialog.Builder(this)
                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                    .setTitle(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_meeting_check_in_dialog_title))
                    .setTitleColor(ContextCompat.getColor(this, R.color.com_gray_13))
                    .setContent(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_meeting_check_in_dialog_text, operatorName))
                    .setContentColor(ContextCompat.getColor(this, R.color.com_gray_9))
                    .setLeftText(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_meeting_check_in_dialog_cancel))
                    .setLeftTextColor(ContextCompat.getColor(this, R.color.com_gray_13))
                    .setRightText(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_meeting_check_in_dialog_join))
                    .setRightTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onLeftBtnClick(String tag) {
                            super.onLeftBtnClick(tag);
                            mDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onRightBtnClick(String tag) {
                            // A click rejected by YLUtils.isInvalidClick leaves the dialog open
                            // and the activity running.
                            if (YLUtils.isInvalidClick()) {
                                YLog.i(TAG, "isInvalidClick");
                                return;
                            }
                            // finish only schedules teardown, so this activity is still a usable
                            // context for starting CheckInActivity right after.
                            mDialog.dismiss();
                            finish();
                            //去签到
                            joinCheckIn();
                        }
                    }).setCancelEnable(false).create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void joinCheckIn() {
        // 跳转签到
        CheckInActivity.Companion.startAc(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getMeetingService().removeMeetingListener(meetingListener);
    }

    /**
     * Registered only after the dialog is shown; each handler closes things only while the dialog
     * is showing.
     */
    private IMeetingListener meetingListener = new MeetingLsnAdapter() {

        @Override
        public void onMeetingCheckInInfo(int meetingId, MeetingCheckInInfo checkInInfo) {
            // The status is read from the meeting's stored check-in info rather than from the
            // checkInInfo argument.
            IMeetingHandlerWrapper myMeeting = ServiceManager.getMeetingService()
                    .getMeeting(meetingId).getMeeting();
            if (myMeeting == null) {
                return;
            }
            MeetingCheckInInfo meetingCheckInInfo = myMeeting.getCheckInInfo();
            int meetingCheckInStatus = meetingCheckInInfo.getMeetingCheckInStatus();
            // Status 1 keeps the dialog up; any other status closes it and the activity.
            if (meetingCheckInStatus == 1) {
                return;
            }

            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                finish();
            }
        }

        @Override
        public void onSelfLobbyChange(int meetingId, boolean inLobby) {
            // Events for meetings other than the active one are ignored.
            int activeMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
            if (activeMeetingId == meetingId) {
                // Only moving into the lobby closes the dialog; leaving it has no effect.
                if (inLobby) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        finish();
                    }
                }
            }
        }

        @Override
        public void onSelfRoleChange(int meetingId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean notify) {
            int activeMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
            if (activeMeetingId == meetingId) {
                // Only a change to AUDIENCE closes the dialog; other role changes leave it open.
                if (newRole == MeetingMemberRole.AUDIENCE) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        finish();
                    }
                }
            }
        }

    };
}
