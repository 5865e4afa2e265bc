/*
 * Shows a dialog with a title, a content text and one confirm button, inflating the layout named
 * in getLayoutId and binding its views in initView. Taps on the three views and the dialog's
 * dismissal all go to one OnDialogClickListener, which may be null. The setters change text and
 * colours only after initView has filled the view fields; before that they do nothing.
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

public class SingleBtnConfirmDialog extends com.lanvilio.base.dialog.BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;

    /**
     * Receives every click and the dismiss event; while it is null, clicks are ignored and even
     * the confirm button does not close the dialog.
     */
    private OnDialogClickListener mDialogClickListener;

    public SingleBtnConfirmDialog(Context context) {
        super(context);
    }

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs_dialog_bottom_btn_confirm;
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvConfirm = view.findViewById(R.id.tv_confirm);

        mTvTitle.setOnClickListener(this);
        mTvContent.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        // Registers this instance so that dismissals reach onDialogDismiss through onDismiss
        // below.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mDialogClickListener != null) {
            mDialogClickListener.onDialogDismiss(dialog);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onTitleClick("");
            }
        } else if (view.getId() == R.id.tv_content) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onContentClick("");
            }
        } else if (view.getId() == R.id.tv_confirm) {
            if (mDialogClickListener != null) {
                // The dialog is dismissed before the callback runs, so this tap also produces
                // onDialogDismiss through the dismiss listener.
                dismiss();
                mDialogClickListener.onBottomBtnClick("");
            }
        }
    }

    public void setTitle(String title) {
        // The view fields are null until initView has run; an earlier call only logs and leaves
        // the title unchanged.
        if(mTvTitle == null) {
            YLog.e("BaseDialog","setTitle: mTvTitle=" + mTvTitle);
            return;
        }
        // A null or empty title hides the title view. A non-empty one shows it and switches the
        // content text to a fixed colour, which a later setContentColor call can override.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvContent.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setTitleColor(int titleColor) {
        // A colour of 0 is treated as unset, so fully transparent cannot be applied through this
        // or the other colour setters.
        if (mTvTitle != null && titleColor != 0) {
            mTvTitle.setTextColor(titleColor);
        }
    }

    public void setTitleMaxLines(int maxLines) {
        if (mTvTitle != null && maxLines > 0) {
            mTvTitle.setMaxLines(maxLines);
        }
    }

    public void setContent(String content) {
        if (mTvContent != null && !TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
    }

    public void setSpannableContent(Spannable content) {
        if (mTvContent != null && !TextUtils.isEmpty(content)) {
            //clickable need
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(content);
        }
    }

    public void setContentColor(int contentColor) {
        if (mTvContent != null && contentColor != 0) {
            mTvContent.setTextColor(contentColor);
        }
    }

    public void setBottomBtnText(String text) {
        if(mTvConfirm != null && !TextUtils.isEmpty(text)) {
            mTvConfirm.setText(text);
        }
    }

    public void setBottomBtnTextColor(int color) {
        if (mTvConfirm != null && color != 0) {
            mTvConfirm.setTextColor(color);
        }
    }

}
