/*
 * Shows a dialog with a title, content text, an image and a single bottom button, and forwards
 * taps on each of them, plus the dismissal, to one OnDialogClickListener. initView binds the four
 * views by id and registers this class as both click and dismiss listener. The setters only take
 * effect once initView has run; before that their null checks make them do nothing, and setTitle
 * also logs. onClick routes taps by view id, and only the bottom button closes the dialog.
 */
package com.lanvilio.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

/**
 * 带图片的底部按钮弹框
 */
public class ImageBottomBtnDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;
    private ImageView mImageView;

    /**
     * Optional receiver of every tap and of dismissal. While it is null, taps do nothing at all,
     * including the bottom button, which then does not close the dialog.
     */
    private OnDialogClickListener mDialogClickListener;

    public ImageBottomBtnDialog(Context context) {
        super(context);
    }

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs_dialog_image_bottom_btn;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvContent = rootView.findViewById(R.id.tv_content);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);
        mImageView = rootView.findViewById(R.id.iv_image);
        mTvTitle.setOnClickListener(this);
        mTvContent.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        // Registers this instance so every dismissal, by button or otherwise, reaches
        // onDialogDismiss.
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
                // Only the content tap passes real text, the trimmed content; title, image and
                // button taps pass an empty string.
                mDialogClickListener.onContentClick(mTvContent.getText().toString().trim());
            }
        } else if (v.getId() == R.id.tv_confirm) {
            if (mDialogClickListener != null) {
                // Dismiss runs before the callback, so the listener is handed control after the
                // dialog has been asked to close.
                dismiss();
                mDialogClickListener.onBottomBtnClick("");
            }
        } else if (v.getId() == R.id.iv_image) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onImageClick("");
            }
        }
    }

    public void setTitle(String title) {
        if (mTvTitle == null) {
            YLog.e("BaseDialog", "setTitle: mTvTitle=" + mTvTitle);
            return;
        }

        // Unlike the other setters, an empty or null title is not ignored: it hides the title row.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
            // Showing a title also switches the content to a fixed color. Call setContentColor
            // after setTitle if a custom content color must win.
            mTvContent.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setTitleColor(int textColor) {
        // Zero is treated as unset, so a fully transparent color (0) cannot be applied through
        // this or the other color setters.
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
        // LinkMovementMethod makes clickable spans inside the text respond to taps; plain
        // setContent does not install it.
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

    public void setBottomBtnText(String text) {
        if (null != mTvConfirm && !TextUtils.isEmpty(text)) {
            mTvConfirm.setText(text);
        }
    }

    public void setBottomBtnTextColor(int textColor) {
        if (null != mTvConfirm && 0 != textColor) {
            mTvConfirm.setTextColor(textColor);
        }
    }

    public void setImageRes(int imageRes) {
        // A resource id of 0 is skipped and the layout's default image stays.
        if (null != mImageView && 0 != imageRes) {
            mImageView.setImageResource(imageRes);

        }
    }
}
