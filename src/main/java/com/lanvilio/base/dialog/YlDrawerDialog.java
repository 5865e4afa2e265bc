/*
 * Builds an AlertDialog around an inflated bs_drawer_dialog layout that holds a title, a message,
 * a container of item buttons and a cancel button. The constructor finds each child view once and
 * keeps it in a field. The chained setters then change those views in place and return this, so
 * calls can be strung together before show(). Each added DialogItem becomes a TextView inflated
 * from bs_drawer_item, and the item itself handles that view's clicks. The dialog is created in
 * the constructor, so settings made after show() act on the live dialog.
 */
package com.lanvilio.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvilio.base.R;

import java.util.ArrayList;
import java.util.List;

public class YlDrawerDialog {

    /**
     * Content container: showMessageButtonDivider removes the divider from it, and getRootView
     * returns it rather than the inflated root.
     */
    private final ViewGroup mViewGroup;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Items added so far. Its size gives the insert index for the next button, so it must stay in
     * step with the item buttons in mButtonContainer.
     */
    private List<DialogItem> mItems;
    private LinearLayout mButtonContainer;
    private TextView mMessage;
    private TextView mTitle;
    private TextView mBtnCancel;
    private AlertDialog mDialog;

    public YlDrawerDialog(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        View customView = mInflater.inflate(R.layout.bs_drawer_dialog, null);
        mViewGroup = customView.findViewById(R.id.content_container);
        mItems = new ArrayList<>();
        mButtonContainer = customView.findViewById(R.id.button_container);
        mMessage = customView.findViewById(R.id.message);
        mTitle = customView.findViewById(R.id.message_title);
        mBtnCancel = customView.findViewById(R.id.button_cancel);
        // The listener reads mDialog at click time; the field is assigned later in this
        // constructor.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(customView);

        mDialog = builder.create();
        // Hides the framework title bar, so only the layout's own message_title can show a title.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so the layout's own background shows instead of the
            // dialog's default frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * A null item is ignored and the same instance is returned. Any field left at 0 or empty keeps
     * the look from bs_drawer_item; for example, an item with text colour 0 keeps the layout's
     * colour.
     */
    public YlDrawerDialog addViewItem(DialogItem item) {
        if (item == null) {
            return this;
        }
        mItems.add(item);

        // Inflated with the container as parent but not attached, so it gets LinearLayout params;
        // it is attached further down at a chosen index.
        TextView btnItem = (TextView) mInflater.inflate(R.layout.bs_drawer_item, mButtonContainer, false);

        if (item.getTextColorRes() != 0) {
            btnItem.setTextColor(mContext.getResources().getColor(item.getTextColorRes()));
        }

        if (!TextUtils.isEmpty(item.getText())) {
            btnItem.setText(item.getText());
        }

        if (item.getBackgroundRes() != 0) {
            btnItem.setBackgroundResource(item.getBackgroundRes());
        }

        if (item.getViewId() != 0) {
            btnItem.setId(item.getViewId());
        }

        if (item.getTextSize() != 0) {
            // getTextSize holds a dimension resource id. It is resolved to whole pixels and
            // applied in px, so the size is not scaled for density a second time.
            btnItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(item.getTextSize()));
        }
        // The item is its own click listener; a click does not dismiss the dialog unless the item
        // does so.
        btnItem.setOnClickListener(item);

        // Inserting after the earlier items keeps them in the order given and before the cancel
        // button; adding A then B shows A, B, Cancel.
        mButtonContainer.addView(btnItem, mItems.size() - 1);

        return this;
    }

    /**
     * 清空已记录的按钮数据，并逐个添加列表中的按钮
     */
    public YlDrawerDialog setButton(List<DialogItem> items) {
        // Clearing resets the count that addViewItem uses as its insert index, so the next item
        // goes to index 0 of the container.
        mItems.clear();

        for (DialogItem item : items) {
            addViewItem(item);
        }

        return this;
    }

    public YlDrawerDialog setTitle(int res) {
        // Resource id 0 is skipped, so the title keeps the visibility the layout gives it.
        if (mTitle != null && res != 0) {
            mTitle.setText(res);
            mTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public YlDrawerDialog setTitle(String title) {
        // A null or empty title leaves the view unchanged.
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public YlDrawerDialog setMessage(String message) {
        if (mMessage != null) {
            // Unlike setTitle, null or empty text is applied here, which clears the message.
            mMessage.setText(message);
        }
        return this;
    }

    public YlDrawerDialog setMessage(int message) {
        if (mMessage != null) {
            mMessage.setText(message);
        }
        return this;
    }

    public YlDrawerDialog showMessageButtonDivider(boolean isShowDivider) {
        // Removal is one-way: passing true does nothing, so a divider that was removed is not put
        // back.
        if (!isShowDivider) {
            if (mViewGroup != null) {
                mViewGroup.removeView(mViewGroup.findViewById(R.id.divider_button));
            }
        }
        return this;
    }

    public YlDrawerDialog setCancelButtonBackground(int drawableId) {
        if (mBtnCancel != null) {
            mBtnCancel.setBackgroundResource(drawableId);
        }
        return this;
    }

    public YlDrawerDialog setButtonLayoutOrientation(int orientation) {
        if (mButtonContainer != null) {
            mButtonContainer.setOrientation(orientation);
        }
        return this;
    }

    public YlDrawerDialog setDividerDrawable(Drawable drawable) {
        if (mButtonContainer != null) {
            mButtonContainer.setDividerDrawable(drawable);
        }
        return this;
    }

    /**
     * After removal getCancelButton still returns the button, but it is no longer in the
     * container.
     */
    public YlDrawerDialog removeCancelButton() {
        if (mButtonContainer != null && mBtnCancel != null) {
            mButtonContainer.removeView(mBtnCancel);
        }
        return this;
    }

    public TextView getMessageTextView() {
        return mMessage;
    }

    public TextView getCancelButton() {
        return mBtnCancel;
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public ViewGroup getRootView() {
        return mViewGroup;
    }

    public LinearLayout getButtonContainer() {
        return mButtonContainer;
    }

    public AlertDialog getDialog() {
        return mDialog;
    }

    public void show() {

        // Showing a dialog for a finishing or destroyed activity fails for lack of a valid window,
        // so show() returns quietly in that case. Other contexts are shown without this check.
        if (mContext instanceof Activity) {
            Activity activity = ((Activity) mContext);
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public YlDrawerDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

}
