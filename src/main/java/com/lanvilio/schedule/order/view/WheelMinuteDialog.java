/*
 * Shows a bottom-anchored single wheel over a list of SelectItem values and reports the chosen one
 * through OnRadioItemClickListener. initView connects the wheel to an adapter backed by mItems,
 * and setItems and addItem change that same list. Each of those changes installs a fresh adapter
 * over the list so the wheel redraws. Submit reports the wheel's current index and item, and
 * cancel reports a sentinel. Both dismiss before calling the listener. Every setter except
 * setCyclic touches mWheelView or mTitleView directly, so those setters need initView to have run
 * first.
 */
package com.lanvilio.schedule.order.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.schedule.order.view.wheel.base.SelectItem;
import com.lanvilio.schedule.order.view.wheel.base.SelectItemAdapter;
import com.lanvilio.schedule.order.view.wheel.base.WheelView;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class WheelMinuteDialog extends BaseDialog {

    private WheelView mWheelView;
    private TextView mTitleView;
    /**
     * Backing list for every adapter the wheel gets. It is never replaced, only cleared and
     * refilled in place, so adapters built from it all see the same contents.
     */
    private ArrayList<SelectItem> mItems = new ArrayList<>();
    private OnRadioItemClickListener mItemClickListener;
    private SelectItemAdapter mAdapter;

    public WheelMinuteDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_wheel_minute;
    }


    @Override
    protected void initView(View rootView) {
        mWheelView = findViewById(R.id.wheel);
        mTitleView = findViewById(R.id.title);
        TextView cancel = findViewById(R.id.cancel);
        TextView submit = findViewById(R.id.submit);

        mAdapter = new SelectItemAdapter(getContext(), mItems);
        mWheelView.setViewAdapter(mAdapter);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener runs after the dialog is already closing
                // and cannot keep it open.
                dismiss();
                if (mItemClickListener != null) {
                    int currentItem = mWheelView.getCurrentItem();
                    // Skips the callback when the wheel index lies past the list, for example
                    // index 0 on an empty list, so mItems.get cannot throw.
                    if (currentItem < mItems.size()) {
                        mItemClickListener.onItemClick(mWheelView, currentItem, mItems.get(currentItem));
                    }
                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mItemClickListener != null) {
                    // -1 with no item signals that the selection was cancelled
                    mItemClickListener.onItemClick(mWheelView, -1, null);
                }
            }
        });

        // Pins the window to the bottom edge at full screen width and applies the up/down window
        // animation. This relies on mDialog already having a window when initView runs.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(getContext());
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }


    public void setCyclic(boolean isCyclic) {
        // Before initView the wheel is still null, and the call then does nothing.
        if (mWheelView != null) {
            mWheelView.setCyclic(isCyclic);
        }
    }

    public void setItems(List<SelectItem> selectItems) {
        // Clearing before copying makes a null argument yield an empty wheel rather than keeping
        // the old items.
        mItems.clear();
        if (selectItems != null) {
            mItems.addAll(selectItems);
        }
        mWheelView.setViewAdapter(new SelectItemAdapter(getContext(), mItems));
    }

    public void addItem(int pos, SelectItem item) {
        if (mItems != null) {
            // Clamps pos into 0..size so List.add cannot throw. For example, pos 7 on a 3-item
            // list becomes 3 and appends, and pos -1 becomes 0 and prepends.
            if (pos < 0) {
                pos = 0;
            }
            if (pos > mItems.size()) {
                pos = mItems.size();
            }
            mItems.add(pos, item);
            mWheelView.setViewAdapter(new SelectItemAdapter(getContext(), mItems));
        }
    }

    public void setCurrentItem(int position) {
        // Clamps into 0..mItems.size() before moving the wheel. For example, -2 becomes 0, and 10
        // on a 4-item list becomes 4.
        if (position < 0) {
            position = 0;
        }
        if (position > mItems.size()) {
            position = mItems.size();
        }
        mWheelView.setCurrentItem(position);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setOnRadioItemClickListener(OnRadioItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Gets pos -1 with a null item on cancel. Otherwise it gets an index into the items together
     * with that SelectItem.
     */
    public interface OnRadioItemClickListener {
        void onItemClick(View view, int pos, SelectItem item);
    }


}
