/*
 * Shows a dialog whose body is a caller-supplied view, placed in a container alongside left and
 * right buttons. initView binds the buttons and container and registers this object for clicks and
 * dismissal. setCustomView reads the container without a null check, so it must come after
 * initView. Button taps dismiss the dialog and then report to the OnDialogClickListener, and every
 * dismissal is forwarded too. A private ArrayAdapter renders strings into the item_content view of
 * a given row layout, reusing rows through a holder.
 */
package com.lanvilio.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvilio.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框
 */
public class LeftRightBtnCustomViewDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private FrameLayout mViewContainer;

    /**
     * When null, the buttons neither call back nor close the dialog.
     */
    private OnDialogClickListener mDialogClickListener;

    public LeftRightBtnCustomViewDialog(Context context) {
        super(context);
    }

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs_dialog_left_right_custom_view_confirm;
    }

    @Override
    protected void initView(View rootView) {

        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);
        mViewContainer = rootView.findViewById(R.id.customer_container);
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
                mDialogClickListener.onContentClick("");
            }
        } else if (v.getId() == R.id.tv_confirm) {
            if (mDialogClickListener != null) {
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

    public void setCustomView(View customView) {
        // A view that already has a parent is skipped silently, since ViewGroup.addView throws for
        // such a view. Each accepted call adds another child to the container rather than
        // replacing the previous one.
        if (customView != null && customView.getParent() == null) {
            // Uses the full container width, with height sized to the view's own content.
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            mViewContainer.addView(customView, frameLayout);
        }
    }


    public void setLeftText(String text) {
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

    /**
     * Caches the item_content text view on the row so recycled rows skip the lookup.
     */
    private class ViewHolder {
        View itemView;
        TextView content;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            content = itemView.findViewById(R.id.item_content);
        }
    }

    private class TextAdapter extends ArrayAdapter<String> {
        /**
         * A private copy of the list taken at construction. getView and getCount read only this
         * copy, so later changes to the caller's list are not shown.
         */
        private final List<String> mData = new ArrayList<>();
        private final int res;

        public TextAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            mData.addAll(objects);
            res = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final String content = mData.get(position);
            ViewHolder holder;
            // A new row is inflated only when there is none to reuse. The holder stored as its tag
            // is read back when the row is recycled.
            if (convertView == null) {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
                holder = new ViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.content.setText(content);
            // Returns the holder's view, which is the same object as convertView on reuse.
            return holder.itemView;
        }

        @Override
        public int getCount() {
            return mData.size();
        }
    }
}
