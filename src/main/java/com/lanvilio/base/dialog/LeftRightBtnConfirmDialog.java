/*
 * Shows a confirmation dialog with a title, content and left and right buttons, reporting taps and
 * dismissal to one OnDialogClickListener. initView binds the views by id and registers this object
 * for clicks and dismissal; setters called before that find null fields and do nothing. onClick
 * dispatches on view id and passes an empty string to every callback. The two buttons dismiss the
 * dialog before calling back, and only when a listener is set.
 */
package com.lanvilio.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

/**
 * 弹框
 */
public class LeftRightBtnConfirmDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    /**
     * Without a listener no tap does anything, and neither button closes the dialog.
     */
    private OnDialogClickListener mDialogClickListener;

    public LeftRightBtnConfirmDialog(Context context) {
        super(context);
    }


    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs_dialog_left_right_btn_confirm;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvContent = rootView.findViewById(R.id.tv_content);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);
        mTvTitle.setOnClickListener(this);
        mTvContent.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mDialogClickListener != null) {
            mDialogClickListener.onDialogDismiss(dialog);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onTitleClick("");
            }
        } else if (v.getId() == R.id.tv_content) {
            if (mDialogClickListener != null) {
                // Unlike the image dialog, the content tap passes an empty string rather than the
                // content text.
                mDialogClickListener.onContentClick("");
            }
        } else if (v.getId() == R.id.tv_confirm) {
            if (mDialogClickListener != null) {
                // Dismissing first also triggers onDismiss, so one tap leads to both
                // onDialogDismiss and onRightBtnClick on the listener.
                dismiss();
                mDialogClickListener.onRightBtnClick("");
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (mDialogClickListener != null) {
                dismiss();
                mDialogClickListener.onLeftBtnClick("");
            }
        }
    }

    public void setTitle(String title) {
        if (mTvTitle == null) {
            YLog.e("BaseDialog", "setTitle: mTvTitle=" + mTvTitle);
            return;
        }

        // An empty or null title hides the title row entirely instead of being ignored, so the
        // content stands alone.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
            // With a title present, the content takes a fixed color. A later setContentColor
            // overrides it, while an earlier one is overwritten.
            mTvContent.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setTitleColor(int textColor) {
        // Here 0 means no color, so transparent (0) cannot be set; the same holds for every color
        // setter below.
        if (null != mTvTitle && 0 != textColor) {
            mTvTitle.setTextColor(textColor);
        }
    }

    public void setTitleMaxLines(int maxLines) {
        if (null != mTvTitle && maxLines > 0) {
            mTvTitle.setMaxLines(maxLines);
        }
    }

    public void setContent(String content) {
        if (null != mTvContent && !TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
    }

    public void setSpannableContent(Spannable spannable) {
        // Installs LinkMovementMethod so ClickableSpans in the text react to taps; setContent
        // leaves the movement method unchanged.
        if (null != mTvContent && !TextUtils.isEmpty(spannable)) {
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(spannable);
        }
    }

    public void setContentColor(int textColor) {
        if (null != mTvContent && 0 != textColor) {
            mTvContent.setTextColor(textColor);
        }
    }

    public void setLeftText(String text) {
        // Empty or null text keeps the layout's default label.
        if (null != mTvCancel && !TextUtils.isEmpty(text)) {
            mTvCancel.setText(text);
        }
    }

    public void setRightText(String text) {
        if (null != mTvConfirm && !TextUtils.isEmpty(text)) {
            mTvConfirm.setText(text);
        }
    }

    public void setRightTextColor(int textColor) {
        if (null != mTvConfirm && 0 != textColor) {
            mTvConfirm.setTextColor(textColor);
        }
    }

    public void setLeftTextColor(int textColor) {
        if (null != mTvCancel && 0 != textColor) {
            mTvCancel.setTextColor(textColor);
        }
    }

}
