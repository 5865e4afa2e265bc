/*
 * Offers to rejoin a meeting from a saved MeetingRecordEntity through a countdown dialog.
 * Confirming, or letting the countdown run out, asks the account service for its auto-login flag
 * and then joins through CallEntrance with the user's default camera and mic settings; cancelling
 * just closes the screen. The record comes from the intent extra, falling back to the saved
 * instance state. Listeners on the meeting, phone and account services stop the countdown and
 * close the screen when a meeting connects, a phone call is established or the user logs out; all
 * three are removed in onDestroy.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.view.JoinMeetingAgainDialog;
import com.lanvilio.view.SharePreventDefraudDialog;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylphone.listener.PhoneStateEventListenerAdapter;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public class RejoinMeetingActivity extends YlCompatActivity {
    private static final String TAG = "RejoinMeetingActivity";
    private static final String KEY_MEETING_RECORD = "meeting_record";
    private MeetingRecordEntity mMeetingRecord;
    private JoinMeetingAgainDialog mJoinMeetingAgainDialog;

    private IPhoneServiceRouter phoneServiceRouter = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
    private IAccountServiceRouter mIAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");

    public static void start(Context context, MeetingRecordEntity record) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, RejoinMeetingActivity.class);
        intent.putExtra(KEY_MEETING_RECORD, record);
        // Checks that the intent resolves before starting it; when it does not, the error is only
        // logged and nothing is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            YLog.e(TAG, "No Activity found to handle Intent");
        }
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        mMeetingRecord = getIntent().getParcelableExtra(KEY_MEETING_RECORD);
        // The intent extra wins; the saved state is read only when the intent carries no record.
        if (savedInstanceState != null && mMeetingRecord == null) {
            mMeetingRecord = savedInstanceState.getParcelable(KEY_MEETING_RECORD);
        }
        YLog.i(TAG, "showJoinMeetingAgainDialog:"+mMeetingRecord);
        // The dialog text reads the record's title, so a record must be present at this point.
        showJoinMeetingAgainDialog();

        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        if (phoneServiceRouter != null) {
            phoneServiceRouter.addPhoneStateEventListener(phoneStateListener);
        }
        if (mIAccountServiceRouter != null) {
            mIAccountServiceRouter.addLoginListener(mLoginListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the record so a recreated activity can rebuild the dialog with the same meeting.
        outState.putParcelable(KEY_MEETING_RECORD, mMeetingRecord);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mMeetingRecord == null) {
            mMeetingRecord = savedInstanceState.getParcelable(KEY_MEETING_RECORD);
        }
    }

    /**
     * Each of the three listeners stops the dialog's countdown before finishing, so a join cannot
     * still be triggered by the timer once the user is elsewhere.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int reason) {
            mJoinMeetingAgainDialog.cancelTimer();
            finish();
        }
    };
    private IPhoneStateEventListener phoneStateListener = new PhoneStateEventListenerAdapter() {
        @Override
        public void onPhoneStateChange(PhoneUiState callType) {
            if (callType == PhoneUiState.PHONE_ESTABLISH) {
                mJoinMeetingAgainDialog.cancelTimer();
                finish();
            }
        }
    };

    private final AccountLoginListener mLoginListener = new AccountLoginListener() {
        @Override
        public void onLogout(int reason) {
            mJoinMeetingAgainDialog.cancelTimer();
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (phoneServiceRouter != null) {
            phoneServiceRouter.removePhoneStateEventListener(phoneStateListener);
        }
        if (mIAccountServiceRouter != null) {
            mIAccountServiceRouter.removeLoginListener(mLoginListener);
        }

        // Dismisses the dialog here as well, since the confirm path finishes without dismissing
        // it.
        mJoinMeetingAgainDialog.dismiss();
    }

    private void showJoinMeetingAgainDialog() {
        // The dialog is built only once; a repeated call just shows the existing one again.
        if (mJoinMeetingAgainDialog == null) {
            mJoinMeetingAgainDialog = new JoinMeetingAgainDialog(getActivity());
            // Countdown length handed to the dialog; onDownTimerFinish fires when it runs out, and
            // the join then proceeds without user input.
            mJoinMeetingAgainDialog.setDuration(15000);
            mJoinMeetingAgainDialog.setCancelable(false);
            ((TextView) mJoinMeetingAgainDialog.findViewById(R.id.tv_content)).setText(getString(R.string.tk_recovery_meeting_content, mMeetingRecord.getTitle()));
            mJoinMeetingAgainDialog.setDownTimerListener(new SharePreventDefraudDialog.DownTimerListener() {
                @Override
                public void onConfirmClick() {
                    joinMeeting(mMeetingRecord);
                }

                @Override
                public void onCancelClick() {
                    finish();
                }

                @Override
                public void onDownTimerFinish() {
                    mJoinMeetingAgainDialog.dismiss();
                    joinMeeting(mMeetingRecord);
                }
            });
        }
        mJoinMeetingAgainDialog.show();
    }

    /**
     * Finishes after either a join attempt or a failed account query; when the account service is
     * absent, no join happens and the screen stays open.
     */
    private void joinMeeting(final MeetingRecordEntity entity) {
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountService != null) {
            accountService.getAutoLogin(new CallBack<Boolean, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(Boolean forbidWhenAccountOffline) {
                    JoinParam param = new JoinParam();
                    param.setPassword(entity.getPassword());
                    boolean defaultOpenCamera = MeetingManager.getInstance().isDefaultOpenCamera();
                    boolean defaultOpenMic = MeetingManager.getInstance().isDefaultOpenMic();
                    // Camera and mic settings use 1 for on and 2 for off; a default-off mic, for
                    // example, gives setDefaultOpenMic(2).
                    param.setDefaultOpenCamera(defaultOpenCamera ? 1 : 2);
                    param.setDefaultOpenMic(!defaultOpenMic ? 2 : 1);
                    param.setDisplayName(SettingsManager.getInstance().getNickName());
                    param.setForbidWhenAccountOffline(forbidWhenAccountOffline);
                    param.setRegion(entity.getRegion());
                    param.setCredentialModel(entity.getCredentialModel());
                    CallEntrance.joinMeeting(AppWrapper.getApp(), entity.getMeetingNumber(), param);
                    finish();
                }

                @Override
                public void onFailure(BizCodeModel bizCode) {
                    finish();
                }
            });
        }
    }
}
