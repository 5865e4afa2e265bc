/*
 * Two-button confirmation dialog built on BaseDialog. initView binds a title, two subtitle lines,
 * a checkbox row, a hidden input field and left/right buttons, and onClick sends clicks on the two
 * buttons to the cancel or confirm listener. Each listener's boolean result decides whether the
 * dialog closes, and the confirm listener receives whatever model was last passed to setData.
 * setSubTitleWithDuration can start a countdown that rewrites the subtitle once a second and
 * closes the dialog when it ends; dismiss stops that countdown. The view setters check their view
 * for null, so they do nothing until initView has bound it.
 */
package com.lanvilio.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.yltalk.R;

public class ConfirmDialog<M> extends BaseDialog implements View.OnClickListener {

    protected TextView mTvTitle;
    protected TextView mTvSubTitle;
    protected TextView mTvSubTitle2;
    protected TextView mTvLeft;
    protected TextView mTvRight;
    protected LinearLayout mCheckBoxContainer;
    protected CheckBox mCheckBox;
    protected TextView mTvCheckBoxTip;
    protected EditText mEdit;

    /**
     * Handed unchanged to IConfirmListener.onConfirm on a right-button click; it stays null unless
     * setData is called.
     */
    protected M mModel;

    /**
     * Set by startDownTimer and cleared by cancelTimer, so after a countdown ends on its own this
     * still points at the finished timer.
     */
    protected CountDownTimer countDownTimer;

    private IConfirmListener<M> mConfirmListener;
    private ICancelListener mCancelListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_double_bt_dialog;
    }

    @Override
    protected void initView(View v) {
        mTvTitle = (TextView) findViewById(R.id.tv_content);
        mTvSubTitle2 = (TextView) findViewById(R.id.tv_subtitle2);
        mTvSubTitle = (TextView) findViewById(R.id.tv_subtitle);
        mCheckBoxContainer = (LinearLayout) findViewById(R.id.ll_checkbox);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mTvCheckBoxTip = (TextView) findViewById(R.id.tv_checkbox);
        mEdit = (EditText) findViewById(R.id.et_input);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        // The checkbox row starts hidden until setCheckBoxVisible(true) is called, and it is
        // null-checked here and in the setters; the input field is hidden unconditionally.
        if (mCheckBoxContainer != null) {
            mCheckBoxContainer.setVisibility(View.GONE);

        }
        mEdit.setVisibility(View.GONE);
        // Cancelling the underlying dialog, for example with the back key, also reaches the cancel
        // listener, but its return value is ignored here because a cancelled dialog closes anyway.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // With no cancel listener the left button always closes the dialog; with one, the dialog
        // closes only when onCancel returns true, so the listener can keep it open.
        if (vId == R.id.tv_left) {
            if (mCancelListener != null) {
                if (mCancelListener.onCancel()) {
                    dismiss();
                }
            } else {
                dismiss();
            }


        } else if (vId == R.id.tv_right) {
            if (mConfirmListener != null) {
                if (mConfirmListener.onConfirm(mModel)) {
                    dismiss();
                }
            } else {
                dismiss();
            }


        }
    }

    public void setTitle(int title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {

            mTvTitle.setText(title);
        }
    }

    public void setSubTitle(int subTitle) {
        if (mTvSubTitle != null) {
            mTvSubTitle.setText(subTitle);
        }
    }

    /**
     * Unlike the int overload, this hides the subtitle for null or empty text and shows it
     * otherwise.
     */
    public void setSubTitle(String subTitle) {
        if (mTvSubTitle != null) {
            mTvSubTitle.setText(subTitle);
            mTvSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the resolved string at once, then starts a countdown only if duration is positive and
     * the string is non-empty. The countdown formats the same resource each second with the
     * seconds left, so a duration of 5000 counts the subtitle down from about 5 and closes the
     * dialog after about five seconds.
     */
    public void setSubTitleWithDuration(int subTitle, long duration) {
        String exitText = getContext().getString(subTitle);
        if (mTvSubTitle != null) {
            mTvSubTitle.setText(exitText);
            mTvSubTitle.setVisibility(TextUtils.isEmpty(exitText) ? View.GONE : View.VISIBLE);
        }
        if (duration > 0 && !TextUtils.isEmpty(exitText)) {
            startDownTimer(duration, subTitle);
        }
    }

    public void setSubTitle2(int subTitle) {
        if (mTvSubTitle2 != null) {
            mTvSubTitle2.setText(subTitle);
        }
    }

    /**
     * Hides the second subtitle for null or empty text, like the String overload of setSubTitle.
     */
    public void setSubTitle2(String subTitle) {
        if (mTvSubTitle2 != null) {
            mTvSubTitle2.setText(subTitle);
            mTvSubTitle2.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        }
    }

    public void setTvRight(int right) {
        if (mTvRight != null) {
            mTvRight.setText(right);
        }
    }

    public void setCheckBoxTip(int checkBoxTip) {
        if (mTvCheckBoxTip != null) {
            mTvCheckBoxTip.setText(checkBoxTip);
        }
    }

    public void setCheckBoxTip(String checkBoxTip) {
        if (mTvCheckBoxTip != null) {
            mTvCheckBoxTip.setText(checkBoxTip);
        }
    }

    public void setCheckBoxVisible(boolean visible) {
        if (mCheckBoxContainer != null) {
            mCheckBoxContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvSubTitle() {
        return mTvSubTitle;
    }

    public TextView getTvLeft() {
        return mTvLeft;
    }

    public void setTvLeft(int left) {
        if (mTvLeft != null) {
            mTvLeft.setText(left);
        }
    }

    public void setTvLeftVisibility(int visibility) {
        if (mTvLeft != null) {
            mTvLeft.setVisibility(visibility);
        }
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public TextView getCheckBoxTip() {
        return mTvCheckBoxTip;
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    /**
     * Return true to let the dialog dismiss after the right button is pressed, or false to keep it
     * open.
     */
    public interface IConfirmListener<M> {
        boolean onConfirm(M model);
    }

    public void setConfirmListener(IConfirmListener<M> confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    /**
     * Return true to let the dialog dismiss after the left button is pressed; the value is ignored
     * when the call comes from the dialog being cancelled.
     */
    public interface ICancelListener {
        boolean onCancel();
    }

    public void setCancelListener(ICancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    /**
     * Stops the countdown before closing, so no later tick writes to the subtitle of a closed
     * dialog.
     */
    @Override
    public void dismiss() {
        cancelTimer();
        super.dismiss();
    }

    protected void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stores a new one-second timer in countDownTimer; resources must be a string resource that
     * takes one format argument, which is filled with the whole seconds left.
     */
    public void startDownTimer(long millisInFuture, int resources) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after the window is gone, so the subtitle is updated only
                // while it is attached.
                if (null != mTvSubTitle && mTvSubTitle.isAttachedToWindow()) {
                    // Adding 1000 before the integer division rounds the remaining time up, so
                    // 4990 ms shows 5 and 990 ms shows 1 instead of 0.
                    String exitText = getContext().getString(resources, (millisUntilFinished + 1000) / 1000L);
                    mTvSubTitle.setText(exitText);
                }
            }

            @Override
            public void onFinish() {
                // Closes the underlying dialog directly rather than through dismiss(); any
                // exception from that call is caught and discarded.
                try {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        };
        countDownTimer.start();
    }

    public void setData(M model) {
        mModel = model;
    }
}
