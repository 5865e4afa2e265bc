/*
 * Shows a dialog with a title, a content text, two confirm buttons and one cancel button,
 * inflating the layout from getLayoutId and binding its five views in initView. Taps on the views
 * and the dialog's dismissal all go to one OnDialogClickListener. The two confirm buttons map to
 * onTop1BtnClick and onTop2BtnClick, and the cancel button maps to onBottomBtnClick. The setters
 * take effect only after initView has filled the view fields; before that they do nothing.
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
 * 3个按钮确定对话框
 * （其中confirm有两个按钮）
 */
public class ThreeBtnConfirmDialog extends com.lanvilio.base.dialog.BaseDialog implements View.OnClickListener,
        DialogInterface.OnDismissListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvConfirm2;

    /**
     * Null until it is set; while it is null, every tap is ignored and none of the buttons closes
     * the dialog.
     */
    private OnDialogClickListener mDialogClickListener;

    public ThreeBtnConfirmDialog(Context context) {
        super(context);
    }

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs_dialog_three_btn_confirm;
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvConfirm2 = view.findViewById(R.id.tv_confirm2);
        mTvTitle.setOnClickListener(this);
        mTvContent.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvConfirm2.setOnClickListener(this);

        // Routes dismissals through onDismiss so that the listener receives onDialogDismiss.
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
            // Each button branch dismisses first and then calls its own callback, so the listener
            // receives onDialogDismiss as well as the button callback.
            if (mDialogClickListener != null) {
                dismiss();
                mDialogClickListener.onTop1BtnClick("");
            }
        }else if (view.getId() == R.id.tv_confirm2) {
            if (mDialogClickListener != null) {
                dismiss();
                mDialogClickListener.onTop2BtnClick("");
            }
        } else if (view.getId() == R.id.tv_cancel) {
            if (mDialogClickListener != null) {
                dismiss();
                mDialogClickListener.onBottomBtnClick("");
            }
        }
    }

    public void setTitle(String title) {
        // If this is called before initView, the fields are null, so it only logs and returns.
        if(mTvTitle == null) {
            YLog.e("BaseDialog","setTitle: mTvTitle=" + mTvTitle);
            return;
        }
        // A null or empty title hides the title view. Otherwise the title is shown and the content
        // text gets a fixed colour, which a later setContentColor call replaces.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvContent.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setTitleColor(int titleColor) {
        if (mTvTitle != null && titleColor != 0) {
            mTvTitle.setTextColor(titleColor);
        }
    }

    public void setTitleMaxLines(int maxLines) {
        // Values of 0 or below are ignored, so the layout's own line limit stays in place.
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
        // LinkMovementMethod makes ClickableSpan regions in the text respond to taps; without it
        // the spans are drawn but do not react. An empty spannable is skipped, and the previous
        // text stays.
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

    public void setTop1Text(String text) {
        if(mTvConfirm != null && !TextUtils.isEmpty(text)) {
            mTvConfirm.setText(text);
        }
    }

    public void setTop1TextColor(int color) {
        // Zero means unset here and in the other colour setters, so fully transparent cannot be
        // applied.
        if (mTvConfirm != null && color != 0) {
            mTvConfirm.setTextColor(color);
        }
    }


    public void setTop2Text(String text) {
        if(mTvConfirm2 != null && !TextUtils.isEmpty(text)) {
            mTvConfirm2.setText(text);
        }
    }

    public void setTop2TextColor(int color) {
        if (mTvConfirm2 != null && color != 0) {
            mTvConfirm2.setTextColor(color);
        }
    }


    public void setBottomText(String text) {
        // A null or empty label keeps the text already on the view.
        if(mTvCancel != null && !TextUtils.isEmpty(text)) {
            mTvCancel.setText(text);
        }
    }

    public void setBottomTextColor(int color) {
        if (mTvCancel != null && color != 0) {
            mTvCancel.setTextColor(color);
        }
    }

}
