/*
 * Shows a non-cancelable two-button confirmation while the pre-meeting flow in MeetingUiController
 * is at its CHECK_NETWORK stage. The left button abandons the flow through exitMeetingState. The
 * right button closes the screen and moves the flow to a next step chosen from the call type. A
 * state listener registered in onCreateCustom closes the activity once the pre-meeting state
 * leaves CHECK_NETWORK, and onDestroy removes the listener and dismisses the dialog.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.service.meeting.step.CopyCacheFileStep;
import com.lanvilio.service.meeting.step.MeetingJoinStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

public class CheckNetActivity extends YlCompatActivity implements ICallActivity {
    private static final String TAG = "CheckNetActivity";
    private YlAlertDialog mDialog;

    /**
     * NEW_TASK allows starting from a non-activity context, and REORDER_TO_FRONT brings an
     * existing instance forward instead of stacking a second one.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, CheckNetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        show();
    }

    /**
     * Any state other than CHECK_NETWORK calls exitCheck, which checks the controller's current
     * state again before finishing.
     */
    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onPreMeetingStateChange(PreMeetingState state, int currentStep, String stepName) {
            switch (state) {
                case CHECK_NETWORK:
                    break;
                default:
                    exitCheck();
                    break;
            }
        }
    };

    /**
     * Reads the state from the controller rather than from the callback argument, so the screen
     * stays open if the flow is back at CHECK_NETWORK by the time this runs.
     */
    public void exitCheck() {
        PreMeetingState state = MeetingUiController.getInstance().getPreMeetingState();
        if (!PreMeetingState.CHECK_NETWORK.equals(state)) {
            finish();
        }
    }


    /**
     * Builds the dialog once and reuses it, and the isShowing check stops repeated calls from
     * showing it twice. setCancelEnable(false) leaves the two buttons as the only way out.
     */
    public void show() {
        if (mDialog == null) {
            mDialog = new YlAlertDialog.Builder(this)
                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                    .setContent(AppWrapper.getString(R.string.tk_is_use_mobile_network_call))
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onLeftBtnClick(String btnStr) {
                            super.onLeftBtnClick(btnStr);
                            mDialog.dismiss();
                            MeetingUiController.getInstance().exitMeetingState();
                            finish();
                        }

                        @Override
                        public void onRightBtnClick(String btnStr) {
                            // A tap that YLUtils.isInvalidClick rejects is logged and ignored, so
                            // it neither closes the dialog nor starts a step.
                            if (YLUtils.isInvalidClick()) {
                                YLog.i(TAG, "isInvalidClick");
                                return;
                            }
                            mDialog.dismiss();
                            finish();
                            // The activity is finished before joinMeeting runs. joinMeeting only
                            // reads the controller's call intent, so it does not need this screen
                            // to stay open.
                            joinMeeting();
                        }
                    })
                    .setCancelEnable(false)
                    .create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with the back key also abandons the meeting flow, the same as the left button.
        super.onBackPressed();
        MeetingUiController.getInstance().exitMeetingState();
    }

    /**
     * Expects the controller to hold a call intent at this point, since getCallType is called on
     * it directly.
     */
    private void joinMeeting() {
        CallIntent callIntent = MeetingUiController.getInstance().getCallIntent();
        int actionType = callIntent.getCallType();
        // The call types that CheckNetworkStep hands on go on to the join step, type 18 to copying
        // its cache file first. -1 is logged as an error, and any other type leaves the flow where
        // it is.
        switch (actionType) {
            case 9:
            case 15:
            case 27:
            case 1:
            case 2:
            case 3:
            case 4:
            case 17:
            case 23:
            case 24:
            case 26:
            case 28:
                MeetingUiController.getInstance().nextStep(new MeetingJoinStep());
                break;
            case 18:
                MeetingUiController.getInstance().nextStep(new CopyCacheFileStep());
                break;
            case -1:
                YLogHelper.logE("MeetingUiController", "jumpCallActivity", "error: " + callIntent);
                break;
                default:break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops state changes from calling finish on a destroyed activity.
        // Dismissing a dialog that is still showing avoids leaking its window.
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
