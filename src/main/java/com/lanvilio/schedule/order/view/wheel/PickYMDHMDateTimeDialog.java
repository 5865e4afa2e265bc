/*
 * Displays a bottom-anchored year/month/day/hour/minute wheel and gives the chosen string to
 * OnPickListener only if it is not earlier than the current time. setLimitDate builds the
 * WheelMainYMDHM from the range bounds and must run before setDefaultTime, which selects on it.
 * While that wheel is null, submit only dismisses. setDefaultTime takes no zone argument and
 * always stores one fixed zone ID, so the "now" used on submit is always shifted through
 * TimeZoneUtils. A past pick snaps back to the default, shows a toast and keeps the dialog open;
 * otherwise the listener's return value decides whether it closes.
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

public class PickYMDHMDateTimeDialog extends BaseDialog {
    private OnPickListener mListener;
    private TextView mTvCancel;
    private TextView mTvSubmit;
    private WheelMainYMDHM mWheelMain;
    private TextView mTvTitle;
    private String mZoneId;
    /**
     * Restored into the wheel when a past moment is submitted. 0 when setDefaultTime received 0.
     */
    private long mDefaultTime;
    /**
     * Custom toast text; when empty, the pick_time_error_tips resource is shown.
     */
    private String mErrorTips;

    public PickYMDHMDateTimeDialog(Context context) {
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
                // True by default so that a missing listener or wheel, or an exception, still
                // closes the dialog.
                boolean isDismiss = true;
                if (mListener != null && mWheelMain != null) {
                    try {
                        String dateStr = mWheelMain.getResult();
                        long lTimeStart = TimeUtils.getLongTime(dateStr);
                        long zoneTime = System.currentTimeMillis();
                        // mZoneId stays null until setDefaultTime runs, so before that call plain
                        // device time is the reference.
                        if (!TextUtils.isEmpty(mZoneId)) {
                            zoneTime = TimeZoneUtils.getCurZoneTime(mZoneId, System.currentTimeMillis());
                        }
                        YLog.i("BaseDialog", "onClick: dateStr=" + dateStr + " lTimeStart=" + lTimeStart + " mZoneId=" + mZoneId + " zoneTime=" + zoneTime);
                        // For example, a wheel reading of 14:00 against a zone-adjusted now of
                        // 14:05 on the same day parses lower, so it is rejected.
                        if (lTimeStart < zoneTime) {
                            mWheelMain.select(mDefaultTime);
                            if (TextUtils.isEmpty(mErrorTips)) {
                                ToastUtil.toast(getContext(), com.lanvilio.basic.resource.R.string.pick_time_error_tips);
                            } else {
                                ToastUtil.toast(AppWrapper.getApp(), mErrorTips);
                            }
                            isDismiss = false;
                            // Exiting here skips the isDismiss check, which keeps the dialog on
                            // screen with the reset wheel.
                            return;
                        }
                        // Re-reads the wheel instead of using dateStr; a false result from the
                        // listener keeps the dialog open.
                        isDismiss = mListener.onPickDataTime(mWheelMain.getResult());
                    } catch (Exception e) {
                        // Exceptions occur before isDismiss can be reassigned, so it is still true
                        // and the dialog closes after the trace is printed.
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

        // Calendar.MONTH runs 0–11, and the +1 hands the wheel 1–12. For example, June (5) becomes
        // 6.
        mWheelMain = new WheelMainYMDHM(getContext(),
                getRootView(),
                startTime.get(Calendar.YEAR),
                startTime.get(Calendar.MONTH) + 1,
                startTime.get(Calendar.DAY_OF_MONTH),
                endTime.get(Calendar.YEAR),
                endTime.get(Calendar.MONTH) + 1,
                endTime.get(Calendar.DAY_OF_MONTH));

        // Hour and minute wheels open at the start bound's hour and minute.
        mWheelMain.init(startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE));
    }

    public void setDefaultTime(long defaultionTime) {
        // A value of 0 leaves the wheel at the setLimitDate position.
        if (defaultionTime != 0) {
            mWheelMain.select(defaultionTime);
        }
        // The zone is a fixed constant rather than a caller value, so every later submit compares
        // against that zone's current time.
        mZoneId = "China_Standard_Time";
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
