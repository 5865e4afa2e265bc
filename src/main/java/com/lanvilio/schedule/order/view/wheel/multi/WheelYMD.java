/*
 * Date wheel listing each day from the begin date up to, but not including, the end date. The
 * current day and the next are labelled with the today and tomorrow strings, and all other days as
 * year-month-day. The wheel is not cyclic, and an item's index is its number of days after the
 * begin date: select turns an instant into that count, and getResult adds the count back onto the
 * begin date. initData must run before select or getResult, since both read the stored begin
 * calendar.
 */
package com.lanvilio.schedule.order.view.wheel.multi;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilio.basic.resource.R;
import com.lanvilio.schedule.order.view.wheel.base.SelectStringAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class WheelYMD extends MultiWheelView {

    /**
     * Set in initData; only its year, month and day are used, so its time of day is ignored.
     */
    private Calendar mBeginCalendar;
    private Calendar mEndCalendar;

    public WheelYMD(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WheelYMD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelYMD(Context context) {
        super(context);
    }

    @Override
    public void initData(Calendar beginCalendar, Calendar endCalendar) {
        this.mBeginCalendar = beginCalendar;
        this.mEndCalendar = endCalendar;
        int beginYear = mBeginCalendar.get(Calendar.YEAR);
        int beginMonth = mBeginCalendar.get(Calendar.MONTH);
        int beginDay = mBeginCalendar.get(Calendar.DAY_OF_MONTH);
        int endYear = mEndCalendar.get(Calendar.YEAR);
        int endMonth = mEndCalendar.get(Calendar.MONTH);
        int endDay = mEndCalendar.get(Calendar.DAY_OF_MONTH);

        ArrayList<String> dateStrArray = new ArrayList<>();

        // Today and tomorrow are matched by both year and day of year, so the same day of year in
        // another year keeps the date label.
        Calendar currentDate = Calendar.getInstance();
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentDayOfYear = currentDate.get(Calendar.DAY_OF_YEAR);
        Calendar tomorrowDate = (Calendar) currentDate.clone();
        tomorrowDate.add(Calendar.DAY_OF_MONTH, 1);

        // 逐天循环
        Calendar day = Calendar.getInstance();
        day.set(beginYear, beginMonth, beginDay);
        // Stops before the end day: with begin 2016-01-01 and end 2021-03-10, the last item is
        // 2021-03-09.
        while (day.get(Calendar.YEAR) < endYear
                || (day.get(Calendar.YEAR) == endYear && day.get(Calendar.MONTH) < endMonth)
                || (day.get(Calendar.YEAR) == endYear && day.get(Calendar.MONTH) == endMonth && day.get(Calendar.DAY_OF_MONTH) < endDay)) {

            if (currentYear == day.get(Calendar.YEAR) && currentDayOfYear == day.get(Calendar.DAY_OF_YEAR)) {
                dateStrArray.add(getContext().getString(R.string.today));
            } else if (tomorrowDate.get(Calendar.YEAR) == day.get(Calendar.YEAR) && tomorrowDate.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                dateStrArray.add(getContext().getString(R.string.tomorrow));
            } else {
                // Calendar.MONTH is zero-based, hence the + 1; for example, 5 January 2016 becomes
                // "2016-1-5", without zero padding.
                dateStrArray.add(getFormatString(day.get(Calendar.YEAR),day.get(Calendar.MONTH) + 1,day.get(Calendar.DAY_OF_MONTH)));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        SelectStringAdapter dateAdapter = new SelectStringAdapter(getContext(), dateStrArray);
        setViewAdapter(dateAdapter);

        setCyclic(false);
    }

    private String getFormatString(int year,int month,int day) {
        return year + "-" + month + "-" + day ;
    }


    @Override
    public void select(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int beginYear = mBeginCalendar.get(Calendar.YEAR);
            int beginMonth = mBeginCalendar.get(Calendar.MONTH);
            int beginDay = mBeginCalendar.get(Calendar.DAY_OF_MONTH);
            Calendar beginOfDayCal = Calendar.getInstance();
            beginOfDayCal.set(beginYear, beginMonth, beginDay, 0, 0, 0);


            // Both instants are shifted by their own zone and DST offsets to local wall-clock time
            // and converted to seconds. The difference is then divided by the seconds in a day,
            // and the remainder is dropped. For example, begin 2016-01-01 00:00 and time
            // 2016-01-03 15:00 are 2 days 15 hours apart, which selects item 2.
            int distance = (int) (((calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000
                    - (beginOfDayCal.getTimeInMillis() + beginOfDayCal.get(Calendar.ZONE_OFFSET) + beginOfDayCal.get(Calendar.DST_OFFSET)) / 1000) / (24 * 60 * 60));
            setCurrentItem(distance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TimePickerBean getResult() {
        TimePickerBean b = new TimePickerBean();
        try {
            b.setWheelType(type());
            int beginYear = mBeginCalendar.get(Calendar.YEAR);
            int beginMonth = mBeginCalendar.get(Calendar.MONTH);
            int beginDay = mBeginCalendar.get(Calendar.DAY_OF_MONTH);
            Calendar calendar = Calendar.getInstance();
            calendar.set(beginYear, beginMonth, beginDay, 0, 0, 0);
            // Inverse of select: item 2 from begin 2016-01-01 gives 2016-01-03, reported with a
            // one-based month as (2016, 1, 3).
            calendar.add(Calendar.DAY_OF_YEAR, getCurrentItem());
            b.setYmd(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    @WheelViewType
    public int type() {
        return WheelViewType.YMD;
    }
}
