/*
 * Shows a bottom-anchored year-month-day wheel and passes the chosen date string to OnPickListener
 * unless that whole day is already over. setLimitDate creates the WheelMainYMD for the given range
 * and starts it on today's date. setDefaultTime then moves the wheel and records the date it falls
 * back to after a rejected pick, so setDefaultTime must follow setLimitDate. Here the listener
 * returns nothing, and the dialog closes before the listener is called.
 */
package com.lanvilio.schedule.order.view.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.yltalk.R;

import java.util.Calendar;

public class PickDateDialog extends BaseDialog {
    private OnPickListener mListener;
    private TextView mTvCancel;
    private TextView mTvSubmit;
    private WheelMainYMD mWheelMainYMD;
    /**
     * Date the wheel returns to after a rejected pick. 0 when no default was set.
     */
    private long mDefaultTime;
    private String mErrorTips;
    private TextView mTvTitle;

    public PickDateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picker_date;
    }


    @Override
    protected void initView(View rootView) {

        mTvCancel = findViewById(R.id.cancel);
        mTvSubmit = findViewById(R.id.submit);
        mTvTitle = findViewById(R.id.tv_title);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, or before setLimitDate has created the wheel, submit neither
                // validates nor dismisses.
                if (mListener != null && mWheelMainYMD != null) {
                    String dateStr = mWheelMainYMD.getResult();
                    // 24 * 60 * 60 * 1000L is 86,400,000 ms, and the L suffix keeps the product a
                    // long. A date parsed to T is accepted while now is at most T + 86,400,000.
                    long lTimeStart = TimeUtils.getLongTimeByDate(dateStr);
                    // a date is in the past only once its whole day has ended
                    if (lTimeStart + 24 * 60 * 60 * 1000L < System.currentTimeMillis()) {
                        mWheelMainYMD.select(mDefaultTime);
                        if (TextUtils.isEmpty(mErrorTips)) {
                            ToastUtil.toast(getContext(), com.lanvilio.basic.resource.R.string.pick_date_error_tips);
                        } else {
                            ToastUtil.toast(AppWrapper.getApp(), mErrorTips);
                        }
                        // Leaves the dialog open with the wheel reset to mDefaultTime; the
                        // listener is not called.
                        return;
                    } else {
                        // Dismissal precedes the callback, so the listener cannot keep the dialog
                        // open.
                        dismiss();
                    }
                    mListener.onPickDataTime(dateStr);
                }
            }
        });


        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(getContext());
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    public void setLimitDate(Calendar startTime, Calendar endTime) {

        // Calendar months are zero-based, and +1 converts them to 1–12 for the wheel. For example,
        // December (11) becomes 12.
        mWheelMainYMD = new WheelMainYMD(getContext(),
                getRootView(),
                startTime.get(Calendar.YEAR),
                startTime.get(Calendar.MONTH) + 1,
                startTime.get(Calendar.DAY_OF_MONTH),
                endTime.get(Calendar.YEAR),
                endTime.get(Calendar.MONTH) + 1,
                endTime.get(Calendar.DAY_OF_MONTH));

        // The wheel opens on today's date from the device calendar, not on the range start.
        Calendar now = Calendar.getInstance();
        mWheelMainYMD.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setDefaultTime(long defaultTime) {
        this.mDefaultTime = defaultTime;
        // With 0 the wheel stays on today's date, and mDefaultTime stays 0 for any later reset.
        if (defaultTime != 0) {
            mWheelMainYMD.select(defaultTime);
        }
    }

    public void setSelectTimeErrorTips(String tips) {
        mErrorTips = tips;
    }

    public void setOnPickListener(OnPickListener listener) {
        mListener = listener;
    }

    public static interface OnPickListener {
        void onPickDataTime(String datetime);
    }

}
