/*
 * Meeting-time variant of the anti-fraud prompt. It reuses SharePreventDefraudDialog with its own
 * layout and keeps cancel disabled and greyed until its countdown finishes. Cancel turns off
 * future meeting prompts through SettingsManager, while confirm only closes the dialog.
 */
package com.lanvilio.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.yltalk.R;

/**
 * 会议中防诈骗提示
 */

public class MeetingPreventDefraudDialog extends SharePreventDefraudDialog {
    public MeetingPreventDefraudDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_meeting_dialog_prevent_defraud;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Cancel starts disabled and greyed, and onFinish enables it and restores its color.
        mCancel.setEnabled(false);
        mCancel.setTextColor(ContextCompat.getColor(getContext(), com.lanvilio.basic.resource.R.color.com_gray_disable));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            cancelTimer();
            // Only cancel persists a setting, so later meetings skip this prompt; confirm leaves
            // it shown next time.
            SettingsManager.getInstance().setShowMeetingPreventDefraud(false);
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            cancelTimer();
            dismiss();
        }
    }

    @Override
    public void startDownTimer(final long timer) {
        // Ticks every 1000 ms for `timer` milliseconds.
        countDownTimer = new CountDownTimer(timer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1000 before the integer division rounds the remaining time up, e.g. 4500
                // ms shows "(5s)" and 999 ms shows "(1s)".
                mConfirm.setText(AppWrapper.getString(R.string.tk_input_name_confirm) + "(" + (millisUntilFinished + 1000L) / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Both buttons become usable, and the confirm label loses its countdown suffix.
                mConfirm.setEnabled(true);
                mCancel.setEnabled(true);
                mCancel.setTextColor(ContextCompat.getColor(getContext(), com.lanvilio.basic.resource.R.color.bs_btn_text_black));
                mConfirm.setText(AppWrapper.getString(R.string.tk_input_name_confirm));
            }
        };
        countDownTimer.start();
    }
}
