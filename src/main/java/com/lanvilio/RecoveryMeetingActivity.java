/*
 * Shows a dialog that cannot be cancelled, offering to rejoin a meeting described by a
 * MeetingRecordEntity passed in the intent. start() puts the record under "extra_arg1", and
 * onCreateCustom reads it back and shows the dialog. Both buttons clear the stored recovery
 * record. The left button then closes the screen. The right button first checks auto-login, then
 * joins through CallEntrance, either as a SIP/H.323 meeting or as a regular one, with the default
 * camera and mic settings, and closes.
 */
package com.lanvilio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.meeting.JoinThirdParam;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.yltalk.R;

/**
 * @remark 恢复会议弹框页面
 */
public class RecoveryMeetingActivity extends YlCompatActivity {

    /**
     * Read once in onCreateCustom; show and joinMeeting dereference it, so it must not be null.
     */
    private MeetingRecordEntity mRecordEntity;
    /**
     * Built lazily on the first show and reused afterwards.
     */
    private YlAlertDialog mDialog;

    public static void start(Context context, MeetingRecordEntity record) {
        Intent intent = new Intent();
        // NEW_TASK lets the activity be started from a context that is not an activity.
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, RecoveryMeetingActivity.class);
        intent.putExtra("extra_arg1", record);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);

        // If the extra is missing, the record is null, and show throws when it reads the title;
        // the screen expects to be opened through start().
        mRecordEntity = getIntent().getParcelableExtra("extra_arg1");

        show();
    }

    private void show() {
        // Guards against building a second dialog when show runs again.
        if (mDialog == null) {
            String content = AppWrapper.getString(R.string.tk_recovery_meeting_content, mRecordEntity.getTitle());
            mDialog = new YlAlertDialog.Builder(this)
                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                    .setTitle(AppWrapper.getString(R.string.tk_recovery_meeting_title))
                    .setContent(content)
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onLeftBtnClick(String dialogTag) {
                            // Declining dismisses the dialog and clears the stored recovery record
                            // before closing the activity.
                            mDialog.dismiss();
                            ServiceManager.getJoinHistoryService().clearRecoveryMeetingRecord();

                            finish();
                        }

                        @Override
                        public void onRightBtnClick(String dialogTag) {
                            // Accepting does not dismiss here; joinMeeting dismisses after the
                            // auto-login answer arrives.
                            joinMeeting();
                        }
                    })
                    .setRightText(AppWrapper.getString(R.string.tk_recovery_meeting_right_btn))
                    .setCancelEnable(false)
                    .create();
        }

        // Skips show when the dialog is already visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void joinMeeting() {
        // The record is cleared first, before the auto-login result comes back, so it is gone even
        // if the join never starts.
        ServiceManager.getJoinHistoryService().clearRecoveryMeetingRecord();
        // The camera and mic defaults are read now and captured by the callback below.
        boolean isCameraOpen = MeetingManager.getInstance().isDefaultOpenCamera();
        boolean isMicOpen = MeetingManager.getInstance().isDefaultOpenMic();
        // Without the account service nothing further happens: the record is already cleared, but
        // no join is made and the dialog stays open.
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountService != null) {
            accountService.getAutoLogin(new CallBack<Boolean, BizCodeModel>() {
                @Override
                public void onSuccess(Boolean result) {
                    // SIP and H.323 invites go through the third-party join path; every other
                    // invite type uses the regular join.
                    if (mRecordEntity.getInviteType() == MeetingInviteType.SIP || mRecordEntity.getInviteType() == MeetingInviteType.H323) {
                        JoinThirdParam param = new JoinThirdParam();
                        param.setMeetingInviteType(mRecordEntity.getInviteType());
                        // The flags are encoded as 1 for open and 2 for closed; for example,
                        // camera on by default gives 1 and mic off gives 2.
                        param.setDefaultOpenCamera(isCameraOpen ? 1 : 2);
                        param.setDefaultOpenMic(isMicOpen ? 1 : 2);
                        param.setPassword(mRecordEntity.getPassword());
                        // The auto-login answer decides whether joining is forbidden while the
                        // account is offline.
                        param.setForbidWhenAccountOffline(result);
                        CallEntrance.joinThirdMeeting(AppWrapper.getApp(), mRecordEntity.getMeetingNumber(), param);
                    } else {
                        JoinParam joinParam = new JoinParam();
                        joinParam.setDefaultOpenCamera(isCameraOpen ? 1 : 2);
                        joinParam.setDefaultOpenMic(isMicOpen ? 1 : 2);
                        joinParam.setPassword(mRecordEntity.getPassword());
                        joinParam.setForbidWhenAccountOffline(result);
                        // Only the regular join carries a display name, taken from the saved
                        // nickname.
                        joinParam.setDisplayName(SettingsManager.getInstance().getNickName());
                        CallEntrance.joinMeeting(AppWrapper.getApp(), mRecordEntity.getMeetingNumber(), joinParam);
                    }
                    // The dialog is closed before finish so it does not outlive the activity.
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    finish();
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    // A failed auto-login query is handled as a success with false, so the join
                    // still proceeds with forbidWhenAccountOffline set to false.
                    onSuccess(false);
                }
            });
        }
    }

}
