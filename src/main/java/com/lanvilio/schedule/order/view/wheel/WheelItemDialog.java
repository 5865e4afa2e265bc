/*
 * Shows a dialog with one wheel for picking a SelectItem from a list. Callers fill the wheel with
 * setItems or addItem and position it with setCurrentItem. The confirm and cancel buttons both
 * dismiss the dialog and then report through OnRadioItemClickListener. Index -1 with a null item
 * means cancel. Every adapter this class installs wraps the same mItems list, which is changed in
 * place.
 */
package com.lanvilio.schedule.order.view.wheel;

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

public class WheelItemDialog extends BaseDialog {

    private TextView mTitleView;
    private TextView mWheelUnit;
    private WheelView mWheelView;
    /**
     * This is the single backing list for the wheel. It is cleared and refilled, never replaced,
     * so every adapter sees this one instance.
     */
    private ArrayList<SelectItem> mItems = new ArrayList<>();
    private SelectItemAdapter mAdapter;
    private OnRadioItemClickListener mItemClickListener;

    public WheelItemDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_wheel_radio;
    }

    @Override
    protected void initView(View rootView) {
        mWheelView = (WheelView) findViewById(R.id.wheel);
        mTitleView = (TextView) findViewById(R.id.title);
        mWheelUnit = (TextView) findViewById(R.id.wheel_unit);
        TextView cancelTv = (TextView) findViewById(R.id.cancel);
        TextView submitTv = (TextView) findViewById(R.id.submit);

        mAdapter = new SelectItemAdapter(getContext(), mItems);
        mWheelView.setViewAdapter(mAdapter);

        // The selected index is read after dismiss. The bound check skips the callback when the
        // wheel points past the end, such as index 0 of an empty list.
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mItemClickListener != null) {
                    int currentIndex = mWheelView.getCurrentItem();
                    if (currentIndex < mItems.size()) {
                        mItemClickListener.onItemClick(mWheelView, currentIndex, mItems.get(currentIndex));
                    }
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mWheelView, -1, null);
                }
            }
        });

        // The window attributes are read, changed and written back, so any other attributes
        // already on the window keep their values.
        WindowManager.LayoutParams lparms = mDialog.getWindow().getAttributes();
        lparms.gravity = Gravity.BOTTOM;
        lparms.width = DisplayUtils.getScreenWidth(getContext()); // 宽度占满
        mDialog.getWindow().setAttributes(lparms);

        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    /**
     * Both setters check for null because these views exist only after initView has run. Before
     * that, the call has no effect.
     */
    public void setCyclic(boolean isCyclic) {
        if (mWheelView != null) {
            mWheelView.setCyclic(isCyclic);
        }
    }

    public void setWheelUnit(String wheelUnit) {
        if (mWheelUnit != null) {
            mWheelUnit.setText(wheelUnit);
        }
    }

    /**
     * Copies the items into mItems, so later changes to the caller's list do not reach the wheel.
     * A null list leaves the wheel empty. A fresh adapter is set so the wheel redraws.
     */
    public void setItems(List<SelectItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mWheelView.setViewAdapter(new SelectItemAdapter(getContext(), mItems));
    }

    /**
     * Clamps the position into 0..size before inserting. With 3 items, index 7 appends at 3 and
     * index -2 inserts at the front.
     */
    public void addItem(int index, SelectItem item) {
        if (mItems != null) {
            if (index < 0) {
                index = 0;
            }
            if (index > mItems.size()) {
                index = mItems.size();
            }
            mItems.add(index, item);
            mWheelView.setViewAdapter(new SelectItemAdapter(getContext(), mItems));
        }
    }

    public void setCurrentItem(int index) {
        if (index < 0) {
            index = 0;
        }
        if (index > mItems.size()) {
            index = mItems.size();
        }
        mWheelView.setCurrentItem(index);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setOnRadioItemClickListener(OnRadioItemClickListener onClickListener) {
        mItemClickListener = onClickListener;
    }

    public interface OnRadioItemClickListener {
        void onItemClick(View view, int index, SelectItem item);
    }

}
