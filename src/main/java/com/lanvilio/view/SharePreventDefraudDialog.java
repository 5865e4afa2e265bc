/*
 * Shows a non-cancelable notice whose confirm button stays disabled during a countdown, by default
 * 5000 ms, with the remaining seconds in its label. Each show() unticks the checkbox, disables
 * confirm and restarts the countdown, cancelling any timer already running so only one drives the
 * label. Cancel and confirm both stop the timer, dismiss, then notify the optional
 * DownTimerListener. Only confirm, with the checkbox ticked, saves the setting that turns this
 * notice off.
 */
package com.lanvilio.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.yltalk.R;

public class SharePreventDefraudDialog extends BaseDialog implements View.OnClickListener {

    public static final int SHARE_SCREEN = 0;
    public static final int SHARE_WHITEBOARD = 1;
    public static final int SHARE_CAMERA = 2;
    protected TextView mCancel;
    protected TextView mConfirm;
    /**
     * Read each time a countdown starts, so setDuration affects the next show, not a countdown
     * already running.
     */
    protected int mDuration = 5000;
    private CheckBox mNeverNotice;
    protected DownTimerListener mDownTimerListener;
    protected CountDownTimer countDownTimer;
    /**
     * Stored and returned for callers, and none of the dialog's own logic reads it.
     */
    private int mCurrentConfirmBehavior;

    public SharePreventDefraudDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_share_dialog_prevent_defraud;
    }

    @Override
    protected void initView(View root) {
        mNeverNotice = root.findViewById(R.id.cb_never_notice);
        mCancel = root.findViewById(R.id.tv_cancel);
        mConfirm = root.findViewById(R.id.tv_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        setCancelable(false);
        // A disabled button delivers no clicks, so confirm cannot be pressed until onFinish
        // enables it.
        mConfirm.setEnabled(false);
        startDownTimer(mDuration);
    }

    public void startDownTimer(long downTimer) {
        countDownTimer = new CountDownTimer(downTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1000 before integer division rounds the seconds up: 4999 ms shows 5s and
                // 999 ms shows 1s, so a running countdown never reads 0s.
                mConfirm.setText(AppWrapper.getString(R.string.tk_input_name_confirm) + "(" + (millisUntilFinished + 1000) / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Once the countdown ends, confirm becomes clickable, its label loses the seconds
                // suffix and the listener is told.
                mConfirm.setEnabled(true);
                mConfirm.setText(AppWrapper.getString(R.string.tk_input_name_confirm));
                if (mDownTimerListener != null) {
                    mDownTimerListener.onDownTimerFinish();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field makes later calls no-ops, so reset and both buttons can call this
            // whether or not a timer exists.
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            cancelTimer();
            this.dismiss();
            if (null != mDownTimerListener) {
                mDownTimerListener.onCancelClick();
            }
        } else if (view.getId() == R.id.tv_confirm) {
            // The opt-out is saved only on confirm, so ticking the box and then cancelling changes
            // nothing.
            if (mNeverNotice.isChecked()) {
                SettingsManager.getInstance().setShowSharePreventDefraud(false);
            }
            cancelTimer();
            this.dismiss();
            if (null != mDownTimerListener) {
                mDownTimerListener.onConfirmClick();
            }
        }
    }

    public void setDownTimerListener(DownTimerListener listener) {
        mDownTimerListener = listener;
    }

    public void setCurrentConfirmBehavior(int type){
        mCurrentConfirmBehavior = type;
    }

    public int getCurrentConfirmBehavior(){
        return  mCurrentConfirmBehavior;
    }

    @Override
    public void show() {
        super.show();
        // reset runs after super.show(), so any countdown already started, including the one from
        // initView, is cancelled and replaced by a fresh one of mDuration.
        reset();
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    private void reset() {
        if(mNeverNotice != null){
            mNeverNotice.setChecked(false);
        }
        if(mConfirm != null){
            mConfirm.setEnabled(false);
        }
        cancelTimer();
        startDownTimer(mDuration);
    }

    public interface DownTimerListener {
        /**
         * onConfirmClick must be implemented, and the other two callbacks default to doing
         * nothing.
         */
        default void onCancelClick() {
        }

        void onConfirmClick();

        default void onDownTimerFinish() {
        }
    }
}
