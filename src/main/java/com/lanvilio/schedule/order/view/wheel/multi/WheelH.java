/*
 * Hour wheel with 24 zero-padded labels from "00" to "23" on a cyclic wheel, so the item index
 * equals the hour of day. select moves to the hour of the given instant, and getResult reports the
 * current index as the hour.
 */
package com.lanvilio.schedule.order.view.wheel.multi;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilio.schedule.order.view.wheel.base.SelectStringAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class WheelH extends MultiWheelView {


    private ArrayList<String> mHourDatas;

    public WheelH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WheelH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelH(Context context) {
        super(context);
    }


    @Override
    public void initData(Calendar beginCalendar, Calendar endCalendar) {
        // Labels are built once and reused on later initData calls; the begin and end calendars
        // are not used.
        if (mHourDatas == null) {
            mHourDatas = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                mHourDatas.add(String.format("%02d", i));
            }
        }
        SelectStringAdapter hourAdapter = new SelectStringAdapter(getContext(), mHourDatas);
        setViewAdapter(hourAdapter);
        setCyclic(true);
    }

    @Override
    public void select(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // HOUR_OF_DAY runs from 0 to 23, matching the item index; for example, 14:52 selects
            // item 14, label "14".
            setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TimePickerBean getResult() {
        TimePickerBean b = new TimePickerBean();
        try {
            b.setWheelType(type());
            // Only the wheel type and the hour are set on the bean.
            b.setHour(getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    @WheelViewType
    public int type() {
        return WheelViewType.H;
    }
}
