/*
 * Drives a three-wheel date-and-time picker inside a supplied view: one wheel of days from the
 * begin date up to but excluding the end date, one of hours, and one of minutes in fixed steps.
 * The constructor records the date range and prepares the hour and minute label lists. init binds
 * the wheels and fills the day labels, select moves the wheels to a given instant, and getResult
 * turns the three wheel positions back into a "yyyy/MM/dd HH:mm" string. A day wheel position
 * equals the number of days after the begin date, which is what lets select and getResult invert
 * each other. init must run before select, onResume or getResult can reach the wheels.
 */
package com.lanvilio.schedule.order.view.wheel;

import android.content.Context;
import android.view.View;

import com.lanvilio.schedule.order.view.wheel.base.SelectStringAdapter;
import com.lanvilio.schedule.order.view.wheel.base.WheelView;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.ylservice.utils.DeviceUtils;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class WheelMainYMDHM {
    private WheelView wv_date;
    private WheelView wv_hour;
    private WheelView wv_minute;
    private View view;
    private String[] mStrMonth;
    private String[] mStrWeek;
    private int mBeginYear;
    private int mBeginMonth;
    private int mBeginDay;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private String mCurLanguage = "";
    private Context mContext;
    /**
     * Shared by every instance and filled only once, by the first constructor call.
     */
    private static ArrayList<String> mHourDatas;
    private static ArrayList<String> mMinuteDatas;
    private String mZoneId;
    private boolean mIsYMDHM;
    private boolean mIsDMYHM;
    /**
     * Minute step: the minute labels, select and getResult all divide or multiply by it.
     */
    private static int INTERVAL = 15;

    public WheelMainYMDHM(Context context, View view, int beginYear, int beginMonth, int beginDay,
                          int endYear, int endMonth, int endDay) {
        this.mBeginYear = beginYear;
        this.mBeginMonth = beginMonth;
        this.mBeginDay = beginDay;
        this.mEndYear = endYear;
        this.mEndMonth = endMonth;
        this.mEndDay = endDay;
        this.mContext = context;
        // Hour labels run from "00" to "23", so an item's index equals its hour.
        if (mHourDatas == null) {
            mHourDatas = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                mHourDatas.add(String.format("%02d", i));
            }
        }
        if (mMinuteDatas == null) {
            mMinuteDatas = new ArrayList<>();
            // 60 / 15 gives four labels: "00", "15", "30" and "45".
            int count = 60 / INTERVAL;
            for (int i = 0; i < count; i++) {
                mMinuteDatas.add(String.format("%02d", i * INTERVAL));
            }
        }
        if (mStrMonth == null) {
            mStrMonth = TimeUtils.getMonthArray();
        }
        if (mStrWeek == null) {
            mStrWeek = TimeUtils.getWeekArray();
        }
        this.view = view;
        setView(view);
    }

    /**
     * Each wheel stays null until init has bound it, hence the checks.
     */
    public void onResume() {
        if (wv_date != null) {
            wv_date.onResume();
        }
        if (wv_hour != null) {
            wv_hour.onResume();
        }
        if (wv_minute != null) {
            wv_minute.onResume();
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    public void select(long timeMillis) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);

            wv_hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
            // Minutes round down to the step: 40 / 15 = 2, which selects "30".
            wv_minute.setCurrentItem(calendar.get(Calendar.MINUTE) / INTERVAL);
            Calendar beginCalendar=Calendar.getInstance();
            // Sets the begin date to local midnight with milliseconds cleared, so the difference
            // counts whole days only.
            beginCalendar.set(mBeginYear,mBeginMonth - 1,mBeginDay,0,0,0);
            beginCalendar.set(Calendar.MILLISECOND, 0);
            // Whole days since the begin date, counted in local time so a daylight-saving change
            // does not shorten a day. For example, begin 3 June and a time of 5 June 09:00 give
            // period 2.
            long period=((calendar.getTimeInMillis()+calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET))
                    -(beginCalendar.getTimeInMillis()+beginCalendar.get(Calendar.ZONE_OFFSET)+beginCalendar.get(Calendar.DST_OFFSET)))/(24*60*60*1000);
            wv_date.setCurrentItem((int) period);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions while binding views are printed, not thrown, which leaves any wheel not yet bound
     * still null.
     */
    public void init(int hour, int minute) {
        try {
            initDlgView(hour, minute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDlgView(int hour, int minute) {
        wv_date = this.view.findViewById(R.id.date);
        ArrayList<String> dateDatas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        Calendar tomorrow = (Calendar) calendar.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar beginCalendar = Calendar.getInstance();
        // Only the date fields are set here, but the loop below compares only year, month and day,
        // so the carried time of day does not matter.
        beginCalendar.set(mBeginYear, mBeginMonth - 1, mBeginDay);

        // The language flags must be set before the loop, because getFormatStringByLanguage reads
        // them for each label.
        mCurLanguage = DeviceUtils.getLanguage();
        mIsYMDHM = "zh_CN".equals(mCurLanguage) || "zh_TW".equals(mCurLanguage) || "ja".equals(mCurLanguage);
        mIsDMYHM = "fr".equals(mCurLanguage) || "es".equals(mCurLanguage) || "nl".equals(mCurLanguage) || "pt".equals(mCurLanguage);
        // Adds one label per day while the cursor is before the end date, so the end day itself is
        // excluded: begin 3 June and end 6 June yield three labels. An end on or before the begin
        // leaves the wheel empty.
        while (beginCalendar.get(Calendar.YEAR) < mEndYear
                || (beginCalendar.get(Calendar.YEAR) == mEndYear
                && beginCalendar.get(Calendar.MONTH) + 1 < mEndMonth)
                || (beginCalendar.get(Calendar.YEAR) == mEndYear
                && beginCalendar.get(Calendar.MONTH) + 1 == mEndMonth
                && beginCalendar.get(Calendar.DAY_OF_MONTH) < mEndDay)) {
            // The comparison uses year and day of year, so 31 Dec → 1 Jan still shows "tomorrow".
            if (curYear == beginCalendar.get(Calendar.YEAR) && curDayOfYear == beginCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateDatas.add(mContext.getString(com.lanvilio.basic.resource.R.string.today));
            } else if (tomorrow.get(Calendar.YEAR) == beginCalendar.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == beginCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateDatas.add(mContext.getString(com.lanvilio.basic.resource.R.string.tomorrow));
            } else {
                dateDatas.add(getFormatStringByLanguage(beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH) + 1, beginCalendar.get(Calendar.DAY_OF_MONTH)));
            }
            beginCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Label index i stands for the begin date plus i days, the mapping that select and
        // getResult rely on.
        wv_date.setViewAdapter(new SelectStringAdapter(mContext, dateDatas));

        wv_hour = this.view.findViewById(R.id.hour);
        wv_hour.setViewAdapter(new SelectStringAdapter(mContext, mHourDatas));

        wv_minute = this.view.findViewById(R.id.minute);
        wv_minute.setViewAdapter(new SelectStringAdapter(mContext, mMinuteDatas));

        wv_minute.setCurrentItem(0);

        // Only the day wheel stops at its ends; hours and minutes wrap around.
        wv_date.setCyclic(false);
        wv_hour.setCyclic(true);
        wv_minute.setCyclic(true);
    }


    /**
     * Day-first languages get day-month-year and all others get year-month-day. No part is
     * zero-padded, so month 6 and day 5 read "5-6" before the year or "6-5" after it.
     */
    private String getFormatStringByLanguage(int year, int month, int day) {
        if (mIsYMDHM) {
            return year + "-" + month + "-" + day;
        } else if (mIsDMYHM) {
            return day + "-" + month + "-" + year;
        } else {
            return year + "-" + month + "-" + day;
        }

    }

    public String getResult() {
        String chooseTime = "";
        try {
            Calendar calendar = Calendar.getInstance();
            // Rebuilds the date as the begin date plus the day wheel's index: index 2 from 3 June
            // gives 5 June.
            calendar.set(mBeginYear, mBeginMonth - 1, mBeginDay, 0, 0, 0);
            calendar.add(Calendar.DAY_OF_YEAR, wv_date.getCurrentItem());
            // The hour index is the hour, and the minute index times the step is the minute, so
            // hour item 9 with minute item 2 ends in "09:30". Locale.CHINA keeps the padded digits
            // ASCII whatever the device locale.
            chooseTime = calendar.get(Calendar.YEAR) + "/"
                    + String.format(Locale.CHINA, "%02d", (calendar.get(Calendar.MONTH) + 1)) + "/"
                    + String.format(Locale.CHINA, "%02d", calendar.get(Calendar.DAY_OF_MONTH)) + " "
                    + String.format(Locale.CHINA, "%02d", wv_hour.getCurrentItem()) + ":"
                    + String.format(Locale.CHINA, "%02d", wv_minute.getCurrentItem() * INTERVAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty when any step failed, for example when init never bound the wheels.
        return chooseTime;
    }
}
