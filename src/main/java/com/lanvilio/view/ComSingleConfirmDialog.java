/*
 * Shows a one-button dialog with a content text; tapping the button dismisses the dialog and then
 * calls the optional listener given through setOnClickListener.
 */
package com.lanvilio.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.yltalk.R;

public class ComSingleConfirmDialog extends BaseDialog {
    protected TextView mTvTitle;
    private TextView mTvRight;

    public interface OnClickListener {
        void onClick();
    }
    /**
     * May stay null; a button tap then only dismisses the dialog.
     */
    private OnClickListener mOnClickListener;
    public ComSingleConfirmDialog(Context context) {
        super(context);
    }
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.com_single_bt_dialog;
    }

    @Override
    protected void initView(View rootView) {
        mTvRight = (TextView) rootView.findViewById(R.id.tv_right);
        mTvTitle = (TextView) findViewById(R.id.tv_content);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs with the dialog already closed.
                dismiss();
                if(mOnClickListener != null) mOnClickListener.onClick();
            }
        });
    }

    public void setTvRight(int res) {
        if (mTvTitle != null) mTvRight.setText(res);
    }

    /**
     * Does nothing until initView has assigned mTvTitle; the text is given as a string resource
     * id.
     */
    public void setTitle(int res) {
        if (mTvTitle != null) mTvTitle.setText(res);
    }
}
