package com.lanvilio.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * A confirm dialog: a title, a message, and a positive and a negative button.
 */
public class YDialog {
    private final Context mContext;
    private final String mContent;
    private final String mTitle;
    private String mPositiveText;
    private String mNegativeText;
    private OnPositiveClickListener mPositiveListener;
    private OnNegativeClickListener mNegativeListener;
    private boolean mAllowDismiss = true;
    private AlertDialog mDialog;

    public YDialog(Context context, String content, String title) {
        mContext = context;
        mContent = content;
        mTitle = title;
    }

    public interface OnPositiveClickListener {
        void positiveClickListener(View view, DialogInterface dialog, int which);
    }

    public interface OnNegativeClickListener {
        void negativeClickListener(View view, DialogInterface dialog, int which);
    }

    public void setPositiveText(String text) {
        mPositiveText = text;
    }

    public void setNegativeText(String text) {
        mNegativeText = text;
    }

    public void setPositiveButton(String text, OnPositiveClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
    }

    public void setNegativeButton(String text, OnNegativeClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
    }

    public void setPositiveClickListener(OnPositiveClickListener listener) {
        mPositiveListener = listener;
    }

    public void setNegativeClickListener(OnNegativeClickListener listener) {
        mNegativeListener = listener;
    }

    /**
     * Whether a touch outside or the back key closes the dialog.
     */
    public void setAllowDismiss(boolean allowDismiss) {
        mAllowDismiss = allowDismiss;
    }

    /**
     * @param systemAlert shows the dialog above other apps (needs the overlay permission)
     */
    public void show(boolean systemAlert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setCancelable(mAllowDismiss)
                .setPositiveButton(mPositiveText != null ? mPositiveText : mContext.getString(android.R.string.ok),
                        (dialog, which) -> {
                            if (mPositiveListener != null) {
                                mPositiveListener.positiveClickListener(null, dialog, which);
                            }
                        })
                .setNegativeButton(mNegativeText != null ? mNegativeText : mContext.getString(android.R.string.cancel),
                        (dialog, which) -> {
                            if (mNegativeListener != null) {
                                mNegativeListener.negativeClickListener(null, dialog, which);
                            }
                        });
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(mAllowDismiss);
        if (systemAlert && mDialog.getWindow() != null) {
            mDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        mDialog.show();
    }

    public void show() {
        show(false);
    }

    /** The shown dialog; null before the first show. */
    public AlertDialog getDialog() {
        return mDialog;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
