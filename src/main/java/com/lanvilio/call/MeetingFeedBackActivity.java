/*
 * Runs a two-step feedback prompt after a meeting, each step shown as a sheet dialog inside this
 * activity. Step 1 asks whether the meeting went well: "right" commits a positive evaluation at
 * once, while "unRight" relaunches this activity at step 2, which collects reasons, a suggestion
 * and a recommend flag before committing. Login, phone-state and meeting-state listeners are
 * registered in onCreateCustom and removed in onDestroy, and each of them closes the prompt.
 * Dismissing either sheet also finishes the activity, and onDestroy dismisses whichever dialog was
 * created.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.view.MeetingFeedBackDialog;
import com.lanvilio.view.MeetingFeedBackDialog0;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylphone.listener.PhoneStateEventListenerAdapter;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;
import com.lanvilio.ytms.YtmsManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MeetingFeedBackActivity extends YlCompatActivity implements ICallActivity {
    private final String TAG = "MeetingFeedBackActivity";

    /**
     * These values travel in the ARGUMENT_STEP extra; any other value makes onCreateCustom finish
     * without showing a dialog.
     */
    private static final int STEP1 = 0;
    private static final int STEP2 = 1;

    private static final String ARGUMENT_STEP = "ARGUMENT_STEP";
    private static final String ARGUMENT_MEETING_NUMBER = "ARGUMENT_MEETING_NUMBER";
    private static final String ARGUMENT_USERNAME = "ARGUMENT_USERNAME";
    private static final String ARGUMENT_MEETING_ID = "ARGUMENT_MEETING_ID";

    private MeetingFeedBackDialog0 step1Dialog;
    private MeetingFeedBackDialog step2Dialog;

    private String meetingNumber;
    private String userName;
    private String meetingId;

    /**
     * Callers without a step always enter at step 1.
     */
    public static void start(Context context, String meetingNumber, String userName, String meetingId) {
        start(context, meetingNumber, userName, meetingId, STEP1);
    }

    public static void start(Context context, String meetingNumber, String userName, String meetingId, int step) {
        Intent intent = new Intent();
        // Required because callers such as unRight pass the application context, and Android only
        // starts an activity from a non-activity context when it runs in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, MeetingFeedBackActivity.class);
        intent.putExtra(ARGUMENT_STEP, step);
        intent.putExtra(ARGUMENT_MEETING_NUMBER, meetingNumber);
        intent.putExtra(ARGUMENT_USERNAME, userName);
        intent.putExtra(ARGUMENT_MEETING_ID, meetingId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);

        // Each listener is registered before a dialog appears; if a service lookup returns null,
        // that trigger simply never closes the prompt.
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (null != accountServiceRouter) {
            accountServiceRouter.addLoginListener(loginListener);
        }

        IPhoneServiceRouter router = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        if (null != router) {
            router.addPhoneStateEventListener(callListener);
        }
        MeetingUiController.getInstance().addUiStateChangeListener(meetingListener);


        // A missing step extra falls back to STEP1, so the two-argument start and a bare intent
        // behave the same.
        int step = getIntent().getIntExtra(ARGUMENT_STEP, STEP1);
        meetingNumber = getIntent().getStringExtra(ARGUMENT_MEETING_NUMBER);
        userName = getIntent().getStringExtra(ARGUMENT_USERNAME);
        meetingId = getIntent().getStringExtra(ARGUMENT_MEETING_ID);

        YLog.i(TAG, "step=" + step);

        if (step == STEP1) {
            // Sent only at step 1, so one feedback prompt yields one event even when the user goes
            // on to step 2.
            AnalyticsManager.uploadBuriedPointEvent("AftMtFeedback", "feedback", new HashMap<>());
            step1Dialog = new MeetingFeedBackDialog0();
            step1Dialog.setMeetingData(meetingNumber, meetingId);
            step1Dialog.setSheetListener(new AbsSheet.SheetListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
            step1Dialog.setCallBack(new MeetingFeedBackDialog0.FeedBackCallBack() {
                @Override
                public void right() {
                    // A positive evaluation passes true with no reasons or suggestion; the toast
                    // uses the application context, so it can show after finish.
                    YtmsManager.getInstance().commitMeetingQualityEvaluation(true, null, null, false, null, meetingNumber, userName, meetingId, null);
                    finish();
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_feedback_thank);
                }

                @Override
                public void unRight() {
                    YLog.i(TAG, "unRight");
                    // Step 2 is a fresh activity instance carrying the same meeting number, user
                    // and meeting id, so both steps report against the same meeting.
                    MeetingFeedBackActivity.start(AppWrapper.getApp(), meetingNumber, userName, meetingId, STEP2);
                    finish();
                }
            });
            step1Dialog.show(getSupportFragmentManager());
        } else if (step == STEP2) {
            step2Dialog = new MeetingFeedBackDialog();
            step2Dialog.setMeetingData(meetingNumber, meetingId);
            // Only the step 2 dialog is given the activity itself.
            step2Dialog.setActivity(this);
            step2Dialog.setListener(new MeetingFeedBackDialog.OnFeedBackListener() {
                @Override
                public void submit(boolean isRecommend, ArrayList<String> reason, String optionSuggest) {
                    // A negative evaluation passes false together with the chosen reasons, the
                    // free-text suggestion and the recommend flag.
                    YtmsManager.getInstance().commitMeetingQualityEvaluation(false, reason, optionSuggest, isRecommend, null, meetingNumber, userName, meetingId, null);
                    finish();
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_feedback_thank);
                }
            });
            step2Dialog.setSheetListener(new AbsSheet.SheetListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
            step2Dialog.show(getSupportFragmentManager());
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These lookups mirror onCreateCustom, so every listener registered there is removed here.
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (null != accountServiceRouter) {
            accountServiceRouter.removeLoginListener(loginListener);
        }

        IPhoneServiceRouter router = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        if (null != router) {
            router.removePhoneStateEventListener(callListener);
        }

        MeetingUiController.getInstance().removeUiStateChangeListener(meetingListener);

        // Only the dialog for the launched step was created; the other field stays null and is
        // skipped.
        if (step1Dialog != null) {
            step1Dialog.dismiss();
        }
        if (step2Dialog != null) {
            step2Dialog.dismiss();
        }
    }

    /**
     * A logout for any reason closes the prompt.
     */
    private final IAccountLoginListener loginListener = new AccountLoginListener() {
        @Override
        public void onLogout(int reason) {
            super.onLogout(reason);
            finish();
        }
    };

    private final IPhoneStateEventListener callListener = new PhoneStateEventListenerAdapter() {
        @Override
        public void onPhoneStateChange(PhoneUiState state) {
            super.onPhoneStateChange(state);
            // Only PHONE_ESTABLISH closes the prompt; every other phone state leaves the sheet
            // open.
            if (PhoneUiState.PHONE_ESTABLISH.equals(state)) {
                finish();
            }
        }
    };

    private CallStateListener meetingListener = new CallSateListenerAdapter() {


        @Override
        public void onMeetingStateChange(MeetingState meetingState) {
            // The prompt closes as soon as the meeting state becomes IN_MEETING.
            if (meetingState == MeetingState.IN_MEETING) {
                finish();
            }
        }
    };

}
