/*
 * Shows a dialog pinned to the bottom of the screen that lays out picker wheels supplied by a
 * subclass, loads them with a date range and a default instant, and returns each wheel's reading
 * when the user confirms. On every show, provideWheelView() is copied into wheelViewList and each
 * wheel is added side by side to the container. All wheels then get initData with
 * provideStartTime() and provideEndTime(), and then all select mDefaultTime. Submit gathers one
 * TimePickerBean per wheel, in list order, and hands the list to the OnPickListener before
 * dismissing; cancel only dismisses.
 */
package com.lanvilio.schedule.order.view.wheel.multi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class MultiPickDateTimeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Container the wheels are added to; it is emptied and refilled on each show.
     */
    private LinearLayout mLlParentPicker;
    private TextView mTvCancel;
    private TextView mTvSubmit;
    private TextView mTvTitle;

    private OnPickListener mListener;

    /**
     * Wheels in the order the subclass provides them, which is also the order of results given to
     * the listener. It is created in initView and stays empty until the first show.
     */
    private List<IWheelView> wheelViewList;

    /**
     * Raw default instant in milliseconds; zero or below means the current time at the moment it
     * is applied.
     */
    protected long mDefaultTime;

    public MultiPickDateTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.multi_picker_date_time;
    }

    @Override
    protected void initView(View contentView) {
        mTvCancel = findViewById(R.id.cancel);
        mTvSubmit = findViewById(R.id.submit);
        mTvTitle = findViewById(R.id.title);
        mLlParentPicker = findViewById(R.id.ll_parent_picker);

        mTvCancel.setOnClickListener(this);
        if (wheelViewList == null) {
            wheelViewList = new ArrayList<>();
        }
        mTvSubmit.setOnClickListener(this);
        // Pins the window to the bottom of the screen at full screen width, using the up-down
        // window animation style.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = DisplayUtils.getScreenWidth(getContext());
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // provideWheelView() is called again to make the copy, so a subclass that builds new
        // wheels on each call supplies different objects here than in this null check.
        if (provideWheelView() != null) {
            wheelViewList.clear();
            wheelViewList.addAll(provideWheelView());
            mLlParentPicker.removeAllViews();
            LinearLayout.LayoutParams params;
            for (int i = 0; i < wheelViewList.size(); i++) {
                // Because of this cast, every provided wheel must also be a MultiWheelView, or a
                // ClassCastException is thrown here.
                MultiWheelView wheelView = (MultiWheelView) wheelViewList.get(i);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Weight 1 on every wheel shares the container's spare width equally among them.
                params.weight = 1.0f;
                wheelView.setLayoutParams(params);
                mLlParentPicker.addView(wheelView);
            }
            // Data must be loaded before selecting, because WheelYMD.select reads the begin
            // calendar stored by its initData.
            initData(provideStartTime(), provideEndTime());

            setDefaultTime(mDefaultTime);
        }
    }

    public void setTitle(int title) {
        mTvTitle.setText(title);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    private void initData(Calendar beginCalendar, Calendar endCalendar) {
        for (int i = 0; i < wheelViewList.size(); i++) {
            wheelViewList.get(i).initData(beginCalendar, endCalendar);
        }
    }

    /**
     * Keeps the raw value so the next onShow applies it again after the wheels are rebuilt, then
     * selects it on the current wheels. For example, 0 stores 0 but selects the present instant,
     * so each show picks the time current at that show.
     */
    public MultiPickDateTimeDialog setDefaultTime(long defaultTime) {
        this.mDefaultTime = defaultTime;
        if (defaultTime <= 0) {
            defaultTime = new Date().getTime();
        }
        if (defaultTime != 0) {
            for (int i = 0; i < wheelViewList.size(); i++) {
                wheelViewList.get(i).select(defaultTime);
            }
        }
        return this;
    }

    protected abstract List<IWheelView> provideWheelView();
    
    /**
     * Default start of the range, parsed by TimeUtils from a fixed date string; a subclass can
     * override it to change the first date of the date wheel.
     */
    protected Calendar provideStartTime() {
        Calendar beginCalendar = Calendar.getInstance();
        Long beginTime = TimeUtils.getLongTime("2016/01/01 00:00");
        beginCalendar.setTimeInMillis(beginTime);
        return beginCalendar;
    }

    /**
     * Default end of the range: the current instant plus five years. WheelYMD stops before this
     * day, so the day itself is not listed.
     */
    protected Calendar provideEndTime() {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.YEAR, 5);
        return endCalendar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.submit) {
            // With no listener or no wheels the results are skipped, but the dialog still
            // dismisses. An exception while reading results or inside the listener is printed, and
            // the dialog dismisses anyway.
            if (mListener != null && wheelViewList.size() > 0) {
                try {

                    List<TimePickerBean> list = new ArrayList<>();
                    for (int i = 0; i < wheelViewList.size(); i++) {
                        list.add(wheelViewList.get(i).getResult());
                    }
                    mListener.onPickDataTime(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        }
    }

    public MultiPickDateTimeDialog setOnPickListener(OnPickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Receives one TimePickerBean per wheel, in the order provideWheelView() returned them.
     */
    public interface OnPickListener {
        void onPickDataTime(List<TimePickerBean> list);
    }

}
