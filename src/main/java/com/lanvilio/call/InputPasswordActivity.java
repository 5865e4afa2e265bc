/*
 * Shows a numeric password dialog for joining a meeting, then either hands the typed password on
 * to the meeting flow or leaves the meeting. The dialog is built once when the activity is
 * created, and either button dismisses it and finishes the activity.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.Nullable;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.service.meeting.step.MeetingCheckPasswordStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

public class InputPasswordActivity extends YlCompatActivity implements ICallActivity {

    private YlAlertDialog mInputPasswordPop;

    public static void start(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows a start from a context that is not an activity, and
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, InputPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(@Nullable Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        showPasswordWindow();
    }

    private void showPasswordWindow() {
        // Built only on first use; the input takes digits shown as a password, with a button to
        // reveal them.
        if (mInputPasswordPop == null) {
            mInputPasswordPop = new YlAlertDialog.Builder(this)
                    .setDialogType(DialogType.INPUT_LEFT_RIGHT_BTN)
                    .setTitle(AppWrapper.getString(R.string.tk_password_pop_title))
                    .setInputHint(AppWrapper.getString(R.string.tk_password_pop_hint))
                    .setRightText(AppWrapper.getString(R.string.com_join))
                    .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                    .setEnableInputVisiableBtn(true)
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onLeftBtnClick(String text) {
                            // Left button abandons the join: the meeting state is exited before
                            // the activity finishes.
                            mInputPasswordPop.dismiss();
                            MeetingUiController.getInstance().exitMeetingState();
                            finish();
                        }

                        @Override
                        public void onRightBtnClick(String text) {
                            // Right button stores the typed text, which may be empty, as the
                            // password on the controller's call intent, then advances the flow to
                            // MeetingCheckPasswordStep.
                            mInputPasswordPop.dismiss();
                            finish();
                            MeetingUiController.getInstance().getCallIntent().setPassword(text);
                            MeetingUiController.getInstance().nextStep(new MeetingCheckPasswordStep());
                        }
                    })
                    .setCancelEnable(false)
                    .create();
        }
        // Skips show() when the dialog is already on screen.
        if (!mInputPasswordPop.isShowing()) {
            mInputPasswordPop.show();
        }
    }
}
