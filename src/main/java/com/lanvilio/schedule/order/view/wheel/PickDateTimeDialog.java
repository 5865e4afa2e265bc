/*
 * Presents a bottom-anchored month/day/hour/minute wheel and delivers the picked string to
 * OnPickListener when it is not before the present moment. setLimitDate must run before
 * setDefaultTime, since it creates the WheelMainMDWHM that setDefaultTime selects on. Without that
 * wheel, submit just closes the dialog. setDefaultTime records the zone for the "now" comparison
 * and the time to restore after a rejected pick. On submit the wheel text is parsed to millis and
 * compared with now, converted into the zone if one is set. An earlier choice resets the wheel,
 * shows a toast and stays open; otherwise a false return from the listener keeps the dialog shown.
 */
package com.lanvilio.schedule.order.view.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.TimeZoneUtils;

import java.util.Calendar;

public class PickDateTimeDialog extends BaseDialog {
    private OnPickListener mListener;
    private TextView mTvCancel;
    private TextView mTvSubmit;
    private WheelMainMDWHM mWheelMain;
    private TextView mTvTitle;
    /**
     * When empty or null, the comparison uses the device's System.currentTimeMillis as is.
     */
    private String mZoneId;
    /**
     * Restored into the wheel after a rejected pick. 0 means setDefaultTime got no default.
     */
    private long mDefaultTime;
    /**
     * Overrides the default pick_time_error_tips toast whenever it is non-empty.
     */
    private String mErrorTips;

    public PickDateTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_picker_date_time;
    }


    @Override
    protected void initView(View rootView) {

        mTvCancel = findViewById(R.id.cancel);
        mTvSubmit = findViewById(R.id.submit);
        mTvTitle = findViewById(R.id.title);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to closing, which covers a missing listener or wheel and any thrown
                // exception.
                boolean isDismiss = true;
                if (mListener != null && mWheelMain != null) {
                    try {
                        String dateStr = mWheelMain.getResult();
                        long lTimeStart = TimeUtils.getLongTime(dateStr);
                        long zoneTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(mZoneId)) {
                            zoneTime = TimeZoneUtils.getCurZoneTime(mZoneId, System.currentTimeMillis());
                        }
                        YLog.i("BaseDialog", "onClick: dateStr=" + dateStr + " lTimeStart=" + lTimeStart + " mZoneId=" + mZoneId + " zoneTime=" + zoneTime);
                        // Equal times pass, since only strictly earlier ones are rejected. For
                        // example, a wheel at 09:00 against a zone now of 09:00 is accepted.
                        if (lTimeStart < zoneTime) {
                            mWheelMain.select(mDefaultTime);
                            if (TextUtils.isEmpty(mErrorTips)) {
                                ToastUtil.toast(getContext(), com.lanvilio.basic.resource.R.string.pick_time_error_tips);
                            } else {
                                ToastUtil.toast(AppWrapper.getApp(), mErrorTips);
                            }
                            isDismiss = false;
                            // This return leaves onClick before the isDismiss check, so the dialog
                            // remains visible.
                            return;
                        }
                        // getResult is called again rather than reusing dateStr; a false result
                        // from the listener keeps the dialog open.
                        isDismiss = mListener.onPickDataTime(mWheelMain.getResult());
                    } catch (Exception e) {
                        // A throw from parsing, the zone lookup or the listener happens before
                        // isDismiss is reassigned, so it stays true and the dialog closes.
                        e.printStackTrace();
                    }
                }
                if (isDismiss) {
                    dismiss();
                }
            }
        });

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(getContext());
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public void setTitle(CharSequence text) {
        mTvTitle.setText(text);
    }

    public void setLimitDate(Calendar startTime, Calendar endTime) {
        // Month values get +1 because Calendar.MONTH counts from 0. For example, January (0) is
        // passed as 1.
        mWheelMain = new WheelMainMDWHM(getContext(),
                getRootView(),
                startTime.get(Calendar.YEAR),
                startTime.get(Calendar.MONTH) + 1,
                startTime.get(Calendar.DAY_OF_MONTH),
                endTime.get(Calendar.YEAR),
                endTime.get(Calendar.MONTH) + 1,
                endTime.get(Calendar.DAY_OF_MONTH));

        // Hour and minute wheels start at the start bound's hour and minute.
        mWheelMain.init(startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE));
    }

    public void setDefaultTime(long defaultionTime, String timeZoneId) {
        // Skipping 0 leaves the wheel at its setLimitDate position, though the zone and default
        // are still stored.
        if (defaultionTime != 0) {
            mWheelMain.select(defaultionTime);
        }
        mZoneId = timeZoneId;
        mDefaultTime = defaultionTime;
    }

    public void setOnPickListener(OnPickListener listener) {
        mListener = listener;
    }

    public void setSelectTimeErrorTips(String tips) {
        mErrorTips = tips;
    }

    public static interface OnPickListener {
        boolean onPickDataTime(String datetime);
    }

}
