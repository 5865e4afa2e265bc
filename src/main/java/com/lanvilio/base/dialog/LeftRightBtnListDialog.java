/*
 * Shows a dialog with a title, a scrolling list of plain strings and two buttons, and passes title
 * and button taps and dismissal to one OnDialogClickListener. initView looks up the views, wires
 * the click and dismiss handlers, and registers a one-shot pre-draw check that caps the list
 * height. The setters then fill those views. Most of them do nothing while the views are still
 * null. Each setContent call builds a fresh TextAdapter over a copy of the strings, and
 * TextAdapter reuses row views through a ViewHolder kept in each row's tag.
 */
package com.lanvilio.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右按钮的列表Dialog
 */
public class LeftRightBtnListDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Receives every callback. When it is null, taps are ignored entirely, including the dismissal
     * that the left and right buttons would otherwise perform.
     */
    private OnDialogClickListener mDialogClickListener;
    private ListView               mListView;
    private TextView               mTvTitle;
    private TextView               mTvCancel;
    private TextView               mTvConfirm;

    /**
     * Upper bound for the list height: 106 dp converted to pixels. For example, on a 2.0-density
     * screen the cap is 212 px.
     */
    private final int mMaxListHeight = DensityUtils.dp2px(getContext(), 106);


    public LeftRightBtnListDialog(Context context) {
        super(context);
    }

    public void setDialogClickListener(OnDialogClickListener clickListener) {
        mDialogClickListener = clickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs_dialog_left_right_list_confirm;
    }


    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvTitle.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // Routes the dialog's dismiss event, whatever caused it, to onDismiss so the listener
        // hears of it.
        setOnDismissListener(this);
        mListView = view.findViewById(R.id.list_view);
        // Runs just before the first draw, once the list has been measured with its content. With
        // a 212 px cap, a list measured at 300 px is fixed to 212 px and scrolls, while one
        // measured at 150 px keeps its height.
        mListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mListView.getMeasuredHeight() > (mMaxListHeight)) {
                    // The cast assumes the list's parent in the layout is a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListView.getLayoutParams();
                    params.height = mMaxListHeight;
                    mListView.setLayoutParams(params);
                }
                // Removing the listener keeps this check to a single pass. Returning false cancels
                // this frame so that it is drawn again with the new height.
                mListView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mDialogClickListener != null) {
            mDialogClickListener.onDialogDismiss(dialog);
        }
    }


    /**
     * Maps the tapped view's id to a callback, and each callback receives an empty tag string.
     */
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
                // Both buttons close the dialog and then report the tap, but only while a listener
                // is set.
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

    /**
     * A null or empty title hides the title view rather than leaving blank space. If initView has
     * not yet assigned the view, the call only logs an error.
     */
    public void setTitle(String title) {
        if (mTvTitle == null) {
            YLog.e("BaseDialog", "setTitle: mTvTitle=" + mTvTitle);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleColor(int color) {
        // A color of 0 counts as "not given" and leaves the current color, so fully transparent
        // black cannot be set here. The button color setters follow the same rule.
        if (mTvTitle != null && color != 0) {
            mTvTitle.setTextColor(color);
        }
    }

    public void setTitleMaxLines(int lines) {
        // Zero or negative line counts are ignored.
        if (mTvTitle != null && lines > 0) {
            mTvTitle.setMaxLines(lines);
        }
    }

    /**
     * A null list shows as an empty list. Each call replaces the adapter, so rows from an earlier
     * call are not kept.
     */
    public void setContent(List<String> contentList) {
        List<String> data = contentList;
        if (contentList == null) {
            data = new ArrayList<>();
        }
        TextAdapter textAdapter = new TextAdapter(getContext(), R.layout.dialog_list_item, data);
        mListView.setAdapter(textAdapter);
        textAdapter.notifyDataSetChanged();
    }


    public void setLeftText(String text) {
        // Null or empty text keeps the layout's default button label.
        if (mTvCancel != null && !TextUtils.isEmpty(text)) {
            mTvCancel.setText(text);
        }
    }

    public void setRightText(String text) {
        if (mTvConfirm != null && !TextUtils.isEmpty(text)) {
            mTvConfirm.setText(text);
        }
    }

    public void setRightTextColor(int color) {
        if (mTvConfirm != null && color != 0) {
            mTvConfirm.setTextColor(color);
        }
    }

    public void setLeftTextColor(int color) {
        if (mTvCancel != null && color != 0) {
            mTvCancel.setTextColor(color);
        }
    }


    /**
     * Caches the row's text view so that a recycled row skips the lookup.
     */
    private class ViewHolder {
        View     itemView;
        TextView content;

        public ViewHolder(View view) {
            this.itemView = view;
            this.content = ((TextView) view.findViewById(R.id.item_content));
        }
    }


    /**
     * Serves rows from its own copy of the list, made at construction, so later changes to the
     * caller's list do not reach the rows.
     */
    private class TextAdapter extends ArrayAdapter<String> {
        private final List<String> mData = new ArrayList<>();
        private final int          res;

        public TextAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            this.mData.addAll(objects);
            this.res = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = this.mData.get(position);
            ViewHolder temp;
            // A new row is inflated from the item layout and tagged with its holder. A recycled
            // row brings its holder back from the tag.
            if (convertView == null) {
                View inflated = LayoutInflater.from(parent.getContext()).inflate(this.res, parent, false);
                convertView = inflated;
                temp = new ViewHolder(inflated);
                convertView.setTag(temp);
            } else {
                temp = (ViewHolder) convertView.getTag();
            }

            temp.content.setText(item);
            return temp.itemView;
        }

        @Override
        public int getCount() {
            return this.mData.size();
        }
    }
}
