/*
 * Minute wheel whose labels step by mInterval minutes, 15 by default, giving "00", "15", "30" and
 * "45" on a cyclic wheel. select rounds the instant's minute down to a step index, and getResult
 * multiplies the index back into minutes.
 */
package com.lanvilio.schedule.order.view.wheel.multi;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilio.schedule.order.view.wheel.base.SelectStringAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class WheelM extends MultiWheelView {

    private ArrayList<String> mMinuteDatas;
    /**
     * Step in minutes. Labels are cached on the first initData, so the step should be set before
     * that call. A step of zero makes the count division in initData throw.
     */
    private int mInterval =15;

    public WheelM(Context context) {
        super(context);
    }

    public WheelM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initData(Calendar beginCalendar, Calendar endCalendar) {
        if (mMinuteDatas == null) {
            mMinuteDatas = new ArrayList<>();
            // Integer division: a step of 15 gives 4 items, and a step of 7 gives 8 items ending
            // at "49".
            int count = 60 / mInterval;
            for (int i = 0; i < count; i++) {
                mMinuteDatas.add(String.format("%02d", i * mInterval));
            }
        }
        SelectStringAdapter minuAdapter = new SelectStringAdapter(getContext(), mMinuteDatas);
        setViewAdapter(minuAdapter);
        setCurrentItem(0);
        setCyclic(true);
    }

    public void setInterval(int interval){
        this.mInterval = interval;
    }

    @Override
    public void select(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // Rounds down: at 14:52 with step 15, 52 / 15 = 3, which selects "45".
            setCurrentItem(calendar.get(Calendar.MINUTE) / mInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TimePickerBean getResult() {
        TimePickerBean b = new TimePickerBean();
        try {
            b.setWheelType(type());
            // Index 3 times step 15 reports minute 45.
            b.setMinute(getCurrentItem() * mInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    @WheelViewType
    public int type() {
        return WheelViewType.M;
    }
}
