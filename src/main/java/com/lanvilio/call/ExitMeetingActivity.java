/*
 * Presents the outcome of a meeting error, given as a BizCodeModel, and then closes. start passes
 * the model and a host flag as intent extras. onCreateCustom reads them, falls back to the saved
 * state for the model, and calls show, which picks a reaction from the numeric biz code: a toast
 * and immediate finish, a fixed confirmation dialog, a countdown dialog that hands the error to
 * MeetingErrorStep, or a generic dialog with the mapped message. A state listener finishes the
 * screen when the meeting returns to PRE_MEETING. If the screen closes while the countdown is
 * pending, onDestroy runs the error step.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.step.MeetingErrorStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.view.CountDownDialog;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

public class ExitMeetingActivity extends YlCompatActivity implements ICallActivity {
    private static final String TAG = "ExitMeetingActivity";
    private static final String KEY_BIZCODE = "bizcode";
    private static final String KEY_HOST = "isHost";
    private YlAlertDialog mDialog;
    private BizCodeModel mBizCodeModel;
    /**
     * Set when the countdown dialog is created and cleared once finishWithMeetingErrorStep runs;
     * onDestroy checks it to decide whether the error step still has to run.
     */
    private boolean isHeedFinishErrorStep;
    private boolean isHost;
    private CountDownDialog mFinishDialog;
    private ComConfirmDialog mMeetingDialog;

    /**
     * Checks that the intent resolves before starting it, so a missing component is logged instead
     * of throwing ActivityNotFoundException.
     */
    public static void start(Context context, BizCodeModel bizCodeModel, boolean isHost) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, ExitMeetingActivity.class);
        // The cast selects the Parcelable overload of putExtra, which matches the
        // getParcelableExtra read in onCreateCustom.
        intent.putExtra(KEY_BIZCODE, (Parcelable) bizCodeModel);
        intent.putExtra(KEY_HOST, isHost);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            YLog.e(TAG, "No Activity found to handle Intent");
        }
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        mBizCodeModel = getIntent().getParcelableExtra(KEY_BIZCODE);
        isHost = getIntent().getBooleanExtra(KEY_HOST, false);
        // The intent extra takes priority, and the saved model is used only when the extra is
        // absent.
        if (savedInstanceState != null) {
            if (mBizCodeModel == null) {
                mBizCodeModel = savedInstanceState.getParcelable(KEY_BIZCODE);
            }
        }
        // The listener is registered before any dialog appears, so a return to PRE_MEETING closes
        // the screen whichever dialog is showing.
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        show(mBizCodeModel);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current model. It is null once the error step has run, so a recreated screen
        // then relies on the intent extra alone.
        outState.putParcelable(KEY_BIZCODE, mBizCodeModel);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mBizCodeModel == null) {
            mBizCodeModel = savedInstanceState.getParcelable(KEY_BIZCODE);
        }
    }

    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingState meetingState) {
            // Reacts only to PRE_MEETING; any other state change leaves the current dialog open.
            if (meetingState.equals(MeetingState.PRE_MEETING)) {
                finish();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        if (mMeetingDialog != null) {
            mMeetingDialog.dismiss();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Runs the error step when the screen is destroyed while the countdown dialog is still
        // pending, so the flow moves on anyway.
        if (isHeedFinishErrorStep) {
            if (mBizCodeModel != null) {
                finishWithMeetingErrorStep(mBizCodeModel);
            }
        }
    }

    /**
     * Every branch finishes the screen, either at once or from a button. The dedicated dialogs are
     * non-cancelable, so a button is the only way out, and any code not listed here goes to
     * showDefaultDialog.
     */
    private void show(final BizCodeModel bizCodeModel) {
        switch (bizCodeModel.getBizCode()) {
            case 901200:
                finish();
                ToastUtil.toast(AppWrapper.getApp(), getString(R.string.tk_meeting_time_person_limit_reach_join));
                YLog.i(TAG, "BIZCODE_REACH_MAX_FREE_PERSON_COUNT");
                break;
            case 901452:
                mMeetingDialog = new ComConfirmDialog(getActivity());
                mMeetingDialog.setTitle(R.string.tk_meeting_time_limit_reach_title);
                // Only a host sees the host-specific subtitle and the left button; the left button
                // opens ServiceUpgradeActivity and then finishes.
                mMeetingDialog.setSubTitle(isHost ? R.string.tk_meeting_time_limit_reach_content_host : R.string.tk_meeting_time_limit_reach_content);
                mMeetingDialog.setTvRight(R.string.tk_meeting_time_ok);
                mMeetingDialog.setTvLeft(R.string.tk_meeting_time_upgrade);
                mMeetingDialog.setTvLeftVisibility(isHost ? View.VISIBLE : View.GONE);
                mMeetingDialog.setCancelable(false);
                mMeetingDialog.setConfirmListener(v -> {
                    finish();
                    return false;
                });
                mMeetingDialog.setCancelListener(() -> {
                    ServiceUpgradeActivity.start(getActivity());
                    finish();
                    return true;
                });
                mMeetingDialog.show();
                break;
            case 901396:
                mMeetingDialog = new ComConfirmDialog(getActivity());
                mMeetingDialog.setTitle(R.string.tk_meeting_camera_count_limit_title);
                mMeetingDialog.setSubTitle(R.string.tk_meeting_camera_count_limit_content);
                mMeetingDialog.setTvRight(R.string.tk_meeting_time_ok);
                mMeetingDialog.setTvLeftVisibility(View.GONE);
                mMeetingDialog.setCancelable(false);
                mMeetingDialog.setConfirmListener(v -> {
                    finish();
                    return false;
                });
                mMeetingDialog.show();
                break;
            case 901520:
                mMeetingDialog = new ComConfirmDialog(getActivity());
                mMeetingDialog.setTitle(R.string.tk_meeting_time_meeting_limit_reach_title);
                mMeetingDialog.setSubTitle(R.string.tk_meeting_time_meeting_limit_reach);
                mMeetingDialog.setTvRight(R.string.tk_meeting_time_ok);
                mMeetingDialog.setTvLeftVisibility(View.GONE);
                mMeetingDialog.setCancelable(false);
                mMeetingDialog.setConfirmListener(v -> {
                    finish();
                    return false;
                });
                mMeetingDialog.show();
                break;
            case 901522:
                mMeetingDialog = new ComConfirmDialog(getActivity());
                mMeetingDialog.setTitle(R.string.tk_meeting_time_meeting_limit_reach_title);
                mMeetingDialog.setSubTitle(R.string.tk_meeting_time_meeting_limit_reach1);
                mMeetingDialog.setTvRight(R.string.tk_meeting_time_ok);
                mMeetingDialog.setTvLeftVisibility(View.GONE);
                mMeetingDialog.setCancelable(false);
                mMeetingDialog.setConfirmListener(v -> {
                    finish();
                    return false;
                });
                mMeetingDialog.show();
                break;
            case 901314:
                // The countdown dialog appears only while the controller reports busy. Otherwise
                // the screen just closes and no error step runs.
                if (MeetingUiController.getInstance().isBusy()) {
                    // The dialog is created once, and a later call shows the same instance with
                    // the listener that was set first.
                    if (mFinishDialog == null) {
                        isHeedFinishErrorStep = true;
                        mFinishDialog = new CountDownDialog(getActivity());
                        mFinishDialog.setCancelable(false);
                        mFinishDialog.setConfirmListener(new CountDownDialog.IEventListener() {
                            @Override
                            public boolean onConfirm() {
                                // The confirm button and the end of the countdown run the same
                                // error step, so whichever happens first moves the flow on.
                                finishWithMeetingErrorStep(bizCodeModel);
                                return false;
                            }

                            @Override
                            public void onCountDownFinish() {
                                finishWithMeetingErrorStep(bizCodeModel);
                            }
                        });
                    }
                    mFinishDialog.show();
                } else {
                    finish();
                }
                break;
            default:
                showDefaultDialog(bizCodeModel);
                break;
        }
    }

    /**
     * Hands the model and the controller's pending finish entity to MeetingErrorStep, and clears
     * the entity on the controller so it is used only once. Clearing mBizCodeModel and
     * isHeedFinishErrorStep before finish stops onDestroy from running the step a second time.
     */
    private void finishWithMeetingErrorStep(BizCodeModel bizCodeModel) {
        if (bizCodeModel == null) {
            return;
        }
        YLog.i(TAG, "finishWithMeetingErrorStep:" + bizCodeModel);
        MeetingErrorStep.Params params = new MeetingErrorStep.Params();
        params.setBizCodeModel(bizCodeModel);
        params.setMeetingFinishEntity(MeetingUiController.getInstance().mFinishEntity);
        MeetingUiController.getInstance().mFinishEntity = null;
        MeetingUiController.getInstance().nextStep(new MeetingErrorStep(), params);
        mFinishDialog.dismiss();
        mBizCodeModel = null;
        isHeedFinishErrorStep = false;
        finish();
    }


    /**
     * Builds the generic dialog only on the first call, so the first model fixes its text and
     * later calls only show it again. Its single bottom button dismisses the dialog and finishes
     * the screen.
     */
    private void showDefaultDialog(BizCodeModel bizCodeModel) {
        if (mDialog == null) {
            String text = ErrorUtils.getBizCodeMessage(bizCodeModel);
            mDialog = new YlAlertDialog.Builder(this)
                    .setDialogType(DialogType.TITLE_CONTENT_BOTTOM_BTN)
                    .setContent(text)
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onBottomBtnClick(String btnStr) {
                            mDialog.dismiss();
                            finish();
                        }
                    })
                    .setCancelEnable(false)
                    .create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
