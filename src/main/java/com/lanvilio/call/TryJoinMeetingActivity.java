/*
 * Shows a non-cancelable dialog that offers to rejoin a meeting, and on confirmation rejoins the
 * first meeting in the join history. The right button asks the join history service for records.
 * joinMeeting then checks auto-login through the account service router, builds a JoinParam from
 * the record and the current defaults, starts the join through CallEntrance, and dismisses the
 * dialog and finishes. A CallStateListener is registered with MeetingUiController in
 * onCreateCustom and removed in onDestroy; while registered, a change to PRE_MEETING also finishes
 * the activity. The BizCodeModel extra is kept across recreation through the saved instance state.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

import java.util.List;

public class TryJoinMeetingActivity extends YlCompatActivity {

    private YlAlertDialog mDialog;
    private BizCodeModel mBizCodeModel;

    private static final String KEY_BIZCODE = "bizcode";

    private static final String TAG = "TryJoinMeetingActivity";

    public static void start(Context context, BizCodeModel bizCodeModel) {
        Intent intent = new Intent();
        // NEW_TASK lets start be called with a non-activity context; REORDER_TO_FRONT brings an
        // existing instance of this activity forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, TryJoinMeetingActivity.class);
        // The cast picks the Parcelable overload of putExtra, which matches the getParcelableExtra
        // read in onCreateCustom.
        intent.putExtra(KEY_BIZCODE, (Parcelable) bizCodeModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
         // The intent extra wins; the saved state is read only when the extra is missing and the
         // activity is being recreated.
         mBizCodeModel = getIntent().getParcelableExtra(KEY_BIZCODE);
        if (savedInstanceState != null && mBizCodeModel == null) {
            mBizCodeModel = savedInstanceState.getParcelable(KEY_BIZCODE);
        }
        // Paired with the removal in onDestroy, so the listener, which calls finish on this
        // activity, stops receiving state changes once the activity is destroyed.
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        show(mBizCodeModel);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreateCustom and onRestoreInstanceState read back.
        outState.putParcelable(KEY_BIZCODE, mBizCodeModel);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Does not overwrite a value already taken from the intent or from the fallback in
        // onCreateCustom.
        if (mBizCodeModel == null) {
            mBizCodeModel = savedInstanceState.getParcelable(KEY_BIZCODE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
    }

    private void show(BizCodeModel bizCodeModel) {
        // The dialog is built once per activity instance; a later show call reuses it, and the
        // isShowing check below keeps it from being shown twice.
        if (mDialog == null) {
            String msg = getResources().getString(R.string.tk_retry_join_meetting_msg);

            mDialog = new YlAlertDialog.Builder(this)
                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                    .setTitle(AppWrapper.getString(R.string.tk_recovery_meeting_title))
                    .setRightText(AppWrapper.getString(R.string.tk_recovery_meeting_right_btn))
                    .setContent(msg)
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onLeftBtnClick(String msg) {
                            // The dialog is dismissed before finish so it is not left attached to
                            // a finishing activity.
                            mDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onRightBtnClick(String msg) {
                            // This button does not dismiss the dialog. It stays up until a join
                            // starts; a failed or empty history lookup only logs.
                            getMeetingHistory();
                        }
                    })
                    .setCancelEnable(false)
                    .create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void joinMeeting(MeetingRecordEntity record) {
        // If no account service is registered under this path, the click does nothing and the
        // dialog stays open.
        IAccountServiceRouter serviceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (serviceRouter != null) {
            // Both outcomes of the auto-login query lead to a join: onFailure forwards false to
            // onSuccess, so the only difference is the value passed to
            // setForbidWhenAccountOffline.
            serviceRouter.getAutoLogin(new CallBack<Boolean, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(Boolean value) {
                    MeetingInviteType type = record.getInviteType();
                    JoinParam param = new JoinParam();
                    param.setPassword(record.getPassword());
                    boolean openCamera = MeetingManager.getInstance().isDefaultOpenCamera();
                    boolean openMic = MeetingManager.getInstance().isDefaultOpenMic();
                    // Booleans map to 1 for true and 2 for false; for example, a default-on camera
                    // and a default-off mic give 1 and 2.
                    param.setDefaultOpenCamera(openCamera ? 1 : 2);
                    param.setDefaultOpenMic(openMic ? 1 : 2);
                    param.setDisplayName(SettingsManager.getInstance().getNickName());
                    param.setForbidWhenAccountOffline(value);
                    // The join is started with the application context rather than this activity,
                    // which finishes a few lines later.
                    CallEntrance.joinMeeting(AppWrapper.getApp(), record.getMeetingNumber(), param);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    finish();
                }
                @Override
                public void onFailure(BizCodeModel model) {
                    onSuccess(false);
                }
            });
        }
    }

    private void getMeetingHistory() {
        ServiceManager.getJoinHistoryService().getMeetingHistory(new BizCodeCallback<List<MeetingRecordEntity>>(getReleasable()) {
            @Override
            protected void onSuccessGetResult(List<MeetingRecordEntity> meetingRecordEntities) {
                // Only the element at index 0 is joined; which meeting that is depends on the
                // order the history service returns.
                if (meetingRecordEntities.size() > 0) {
                    MeetingRecordEntity record = meetingRecordEntities.get(0);
                    joinMeeting(record);
                } else {
                    YLog.i(TAG, "getMeetingHistory nulll");
                }
            }

            @Override
            public void onFailure(BizCodeModel model) {
                YLog.i(TAG, "getMeetingHistory onFailure" + model);
            }
        });
    }

    /**
     * Created with the activity instance, so it already exists when onCreateCustom registers it.
     */
    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {

        @Override
        public void onMeetingStateChange(MeetingState meetingState) {
            // Every other state is ignored; the activity closes itself once the meeting reaches
            // PRE_MEETING, whoever started the join.
            if (meetingState.equals(MeetingState.PRE_MEETING)) {
                finish();
            }
        }
    };
}
