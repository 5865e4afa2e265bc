/*
 * Single-button dialog whose confirm button counts down five seconds as soon as initView runs,
 * showing the OK text with the seconds left appended, such as "(3s)". When the count ends, the
 * label returns to plain OK and the listener's onCountDownFinish is called, but the dialog stays
 * open. Pressing confirm stops the countdown and lets onConfirm decide whether the dialog closes.
 */
package com.lanvilio.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.yltalk.R;

public class CountDownDialog extends BaseDialog implements View.OnClickListener {

    protected TextView mTitle;
    protected TextView mConfirm;

    protected CountDownTimer countDownTimer;
    private IEventListener mEventListener;

    public CountDownDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_dialog_bottom_btn_count_down_confirm;
    }

    @Override
    protected void initView(View v) {
        mConfirm = v.findViewById(R.id.tv_confirm);
        mTitle = v.findViewById(R.id.tv_title);

        mConfirm.setOnClickListener(this);
        mTitle.setText(R.string.tk_meeting_finish_dialog_title);

        startDownTimer(DateUtils.SECOND_IN_MILLIS * 5);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_confirm) {
            // Cancelling first means onCountDownFinish can no longer fire after a click; if
            // onConfirm then returns false, the dialog stays open with the label frozen at its
            // last count.
            cancelTimer();
            if (mEventListener != null) {
                if (mEventListener.onConfirm()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    protected void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void startDownTimer(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up in the same way as the other countdowns: 2990 ms left shows "(3s)".
                mConfirm.setText(AppWrapper.getString(R.string.tk_meeting_dialog_ok) + "(" + (millisUntilFinished + 1000) / 1000L + "s)");
            }

            @Override
            public void onFinish() {
                mConfirm.setText(AppWrapper.getString(R.string.tk_meeting_dialog_ok));
                if (mEventListener != null) {
                    mEventListener.onCountDownFinish();
                }
            }
        };
        countDownTimer.start();
    }


    /**
     * onConfirm returns true to let the dialog dismiss; onCountDownFinish only reports the end of
     * the count and closes nothing.
     */
    public interface IEventListener {
        boolean onConfirm();

        void onCountDownFinish();
    }

    public void setConfirmListener(IEventListener eventListener) {
        this.mEventListener = eventListener;
    }

}
