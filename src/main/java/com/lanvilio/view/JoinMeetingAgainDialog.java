/*
 * Variant of SharePreventDefraudDialog with its own layout, whose confirm button counts down using
 * the recovery-meeting label. Both buttons stop the inherited timer and close the dialog before
 * telling mDownTimerListener which one was pressed, so the listener cannot keep the dialog open.
 */
package com.lanvilio.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.yltalk.R;

public class JoinMeetingAgainDialog extends SharePreventDefraudDialog {
    public JoinMeetingAgainDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_meeting_dialog_join_meeting_again;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_cancel) {
            cancelTimer();
            dismiss();
            if (mDownTimerListener != null) {
                mDownTimerListener.onCancelClick();
            }
        } else if (vId == R.id.tv_confirm) {
            cancelTimer();
            dismiss();
            if (mDownTimerListener != null) {
                mDownTimerListener.onConfirmClick();
            }
        }
    }

    /**
     * Re-enables the confirm button before starting. The label shows the whole seconds left,
     * rounded up, and when the count ends it reverts to plain text and calls onDownTimerFinish
     * without dismissing.
     */
    @Override
    public void startDownTimer(long millisInFuture) {
        mConfirm.setEnabled(true);
        countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mConfirm.setText(AppWrapper.getString(R.string.tk_recovery_meeting_right_btn) + "(" + (millisUntilFinished + 1000) / 1000L + "s)");
            }

            @Override
            public void onFinish() {
                mConfirm.setText(AppWrapper.getString(R.string.tk_recovery_meeting_right_btn));
                if (mDownTimerListener != null) {
                    mDownTimerListener.onDownTimerFinish();
                }
            }
        };
        countDownTimer.start();
    }
}
