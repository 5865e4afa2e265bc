/*
 * Shows a bottom-anchored dialog with three choices: the CLEAR_SELF option, the CLEAR_ALL option,
 * or cancel. initView binds the three text views to this dialog's click handler and then sizes the
 * window. onClick maps the tapped view's id to an option constant and hands it to the listener
 * given through setAnnotateClearListener, then dismisses the dialog.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.yltalk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotateClearDialog extends BaseDialog implements View.OnClickListener {


    /**
     * SOURCE retention keeps this annotation out of class files, so it only marks int parameters
     * for source checks and constrains nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnnotateClearOption {

        int CLEAR_SELF = 0;
        int CLEAR_ALL = 1;

    }

    private TextView mTvClearSelf;

    private TextView mTvClearAll;

    private TextView mTvClearCancel;

    private IAnnotateClearListener mListener;

    public AnnotateClearDialog(Context context) {
        super(context);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_meeting_annoate_clear_dialog;
    }

    @Override
    protected void initView(View contentView) {
        mTvClearSelf = (TextView) contentView.findViewById(R.id.tv_annotate_option_clear_self);
        mTvClearAll = (TextView) contentView.findViewById(R.id.tv_annotate_option_clear_all);
        mTvClearCancel = (TextView) contentView.findViewById(R.id.tv_annotate_option_cancel);

        mTvClearSelf.setOnClickListener(this);
        mTvClearAll.setOnClickListener(this);
        mTvClearCancel.setOnClickListener(this);

        // This runs last because requestLayoutParams works on mDialog's window, which must already
        // exist when initView is called.
        requestLayoutParams();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_annotate_option_clear_self) {

            // With no listener set, the two clear options neither report nor dismiss; only cancel
            // closes the dialog.
            if (mListener != null) {
                mListener.onAnnotateClearOptionClick(v, AnnotateClearOption.CLEAR_SELF);
                dismiss();
            }

        } else if (id == R.id.tv_annotate_option_clear_all) {

            if (mListener != null) {
                mListener.onAnnotateClearOptionClick(v, AnnotateClearOption.CLEAR_ALL);
                dismiss();
            }

        } else if (id == R.id.tv_annotate_option_cancel) {

            dismiss();

        }
    }


    /**
     * Makes the window span the full width at content height, pins it to the bottom, and applies
     * the up/down animation style.
     */
    public void requestLayoutParams() {
        mDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = mDialog.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(wlp);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    public void setAnnotateClearListener(IAnnotateClearListener listener) {
        this.mListener = listener;
    }

    /**
     * 批注清除操作点击监听
     */
    public interface IAnnotateClearListener {

        void onAnnotateClearOptionClick(View v, @AnnotateClearOption int option);
    }
}
