/*
 * Builds a date, hour and minute picker from three WheelViews inside a supplied view and turns the
 * selection into a "yyyy/MM/dd HH:mm" string. The constructor records the begin and end dates and
 * prepares the label lists. init must run before select or getResult, because it looks up the
 * wheels and fills the date wheel with one entry per day, from the begin date up to but not
 * including the end date. Minutes are offered in INTERVAL steps: a wheel index times INTERVAL
 * gives the minute, and select divides a minute by INTERVAL to get the index.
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

// 时间滚轮初始化
public class WheelMainMDWHM {
    private Context mContext;

    /**
     * 以分钟间隔，必须能整除 60分钟
     */
    private static int INTERVAL = 15;

    private View view;
    private WheelView wv_date;
    private WheelView wv_hour;
    private WheelView wv_minute;
    private String mCurLanguage =  "";
    //可选Wheelview开始时间 yyyy=MM-dd
    private int mBeginYear;
    private int mBeginMonth;
    private int mBeginDay;

    //可选Wheelview结束时间 yyyy=MM-dd
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;

    // 中文、繁体、日语 年月后
    private boolean mIsYMDHM;
    // 法语、西班牙、荷兰语、葡萄牙语 日月后
    private boolean mIsDMYHM;

    /**
     * These lists are static, so they are built once and shared by every instance. They hold 24
     * two-digit hours and 60/INTERVAL minute labels, which at 15 gives 00, 15, 30 and 45.
     */
    private static ArrayList<String> mHourDatas;
    private static ArrayList<String> mMinuteDatas;
    private String[] mStrMonth;
    private String[] mStrWeek;

    private String mZoneId;

    public WheelMainMDWHM(Context context, View view, int beginYear, int beginmonth, int beginDay,
                          int endYear, int endmonth, int endDay) {
        this.mBeginYear = beginYear;
        this.mBeginMonth = beginmonth;
        this.mBeginDay = beginDay;
        this.mEndYear = endYear;
        this.mEndMonth = endmonth;
        this.mEndDay = endDay;
        this.mContext = context;

        if (mHourDatas == null) {
            mHourDatas = new ArrayList<String>();
            for (int i = 0; i < 24; i++) {// 时
                mHourDatas.add(String.format("%02d", i));
            }
        }

        if (mMinuteDatas == null) {
            mMinuteDatas = new ArrayList<String>();
            int count = 60/INTERVAL;
            for (int i = 0; i < count; i++) { // 分，以分钟为单位，必须均分整个小时（5的倍数，15的倍数...）
                mMinuteDatas.add(String.format("%02d", i*INTERVAL));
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
     * Forwards onResume only to wheels that init has already looked up. The wheels are null before
     * that.
     */
    public void onResume(){
        if (wv_date != null){
            wv_date.onResume();
        }
        if (wv_hour != null){
            wv_hour.onResume();
        }
        if (wv_minute != null){
            wv_minute.onResume();
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Moves all three wheels to a timestamp. Errors, including a call before init, are caught and
     * printed instead of thrown. Example: 14:37 selects hour index 14 and minute index 37/15 = 2,
     * which shows 30.
     */
    public void select(long time) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                wv_hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
                wv_minute.setCurrentItem(calendar.get(Calendar.MINUTE)/INTERVAL);
                //日期直接相对，没有跨天
                Calendar beginCalendar = Calendar.getInstance();
                // This is the begin date at midnight. The number of whole days between it and the
                // target becomes the date index.
                beginCalendar.set(mBeginYear, mBeginMonth - 1, mBeginDay, 0, 0, 0);
                // Each side is divided by 1000 before subtracting, so the millisecond field that
                // Calendar.set leaves untouched drops out. Local time is used so a daylight-saving
                // change does not shorten a day.
                long deff = (calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000
                        - (beginCalendar.getTimeInMillis() + beginCalendar.get(Calendar.ZONE_OFFSET) + beginCalendar.get(Calendar.DST_OFFSET)) / 1000;
                long dayStamp = (24*60*60);
                // Integer division keeps whole days only. A target two days and ten hours after
                // the begin midnight gives index 2.
                int index = (int) (deff / dayStamp);
                wv_date.setCurrentItem(index);

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void init(int curHour, int curMinuter) {
        try {
            initDlgView(curHour, curMinuter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDlgView(int curHour, int curMinuter) {
        // The date wheel gets one label per day, starting at the begin date and stopping before
        // the end date. Example: begin on the 28th of a 30-day month and end on the 2nd of the
        // next month gives the 28th, 29th, 30th and 1st.
        wv_date = (WheelView) view.findViewById(R.id.date);
        ArrayList<String> dateList = new ArrayList<>();

        Calendar currCalendar = Calendar.getInstance();
        int currYear = currCalendar.get(Calendar.YEAR);
        // Today and tomorrow are matched by year plus day-of-year, so the day after the last day
        // of a year is still "tomorrow".
        int currDay = currCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar tomorrow = (Calendar) currCalendar.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.set(mBeginYear, mBeginMonth - 1, mBeginDay);
        mCurLanguage = DeviceUtils.getLanguage();
        // The language picks the label form. Chinese and Japanese get numbers with units, French,
        // Spanish, Dutch and Portuguese put the day before the month name, and all others put the
        // month name first.
        mIsYMDHM = "zh_CN".equals(mCurLanguage) || "zh_TW".equals(mCurLanguage) || "ja".equals(mCurLanguage);
        mIsDMYHM = "fr".equals(mCurLanguage) || "es".equals(mCurLanguage) ||"nl".equals(mCurLanguage) ||"pt".equals(mCurLanguage);
        while (beginCalendar.get(Calendar.YEAR) < mEndYear ||
                (beginCalendar.get(Calendar.YEAR) == mEndYear && beginCalendar.get(Calendar.MONTH)+1 < mEndMonth)
                || (beginCalendar.get(Calendar.YEAR) == mEndYear && beginCalendar.get(Calendar.MONTH)+1 == mEndMonth) &&  beginCalendar.get(Calendar.DATE) < mEndDay) {

            if (currYear == beginCalendar.get(Calendar.YEAR) && currDay == beginCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateList.add(mContext.getString(com.lanvilio.basic.resource.R.string.today));
            } else if (tomorrow.get(Calendar.YEAR) == beginCalendar.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == beginCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateList.add(mContext.getString(com.lanvilio.basic.resource.R.string.tomorrow));
            } else {
                dateList.add(getFormatStringByLanguage(beginCalendar.get(Calendar.MONTH)+1, beginCalendar.get(Calendar.DATE),
                        (beginCalendar.get(Calendar.DAY_OF_WEEK))));
            }
            beginCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        SelectStringAdapter dateAdapter = new SelectStringAdapter(mContext, dateList);
        wv_date.setViewAdapter(dateAdapter);

        wv_hour = (WheelView) view.findViewById(R.id.hour);
        SelectStringAdapter hourAdapter = new SelectStringAdapter(mContext, mHourDatas);
        wv_hour.setViewAdapter(hourAdapter);

        wv_minute = (WheelView) view.findViewById(R.id.minute);
        SelectStringAdapter minuteAdapter = new SelectStringAdapter(mContext, mMinuteDatas);
        wv_minute.setViewAdapter(minuteAdapter);

        // The minute wheel starts at 00. The date wheel does not wrap, while the hour and minute
        // wheels wrap around.
        wv_minute.setCurrentItem(0);

        wv_date.setCyclic(false);
        wv_hour.setCyclic(true);
        wv_minute.setCyclic(true);
    }

    /**
     * @param month   1-based month
     * @param day     day of month
     * @param weekDay Calendar.DAY_OF_WEEK
     */
    private String getFormatStringByLanguage(int month, int day, int weekDay) {
        // DAY_OF_WEEK runs from 1 to 7, so weekDay-1 indexes mStrWeek from 0, and month-1 does the
        // same for mStrMonth. The first form pads month and day to two digits, adds the unit
        // strings and puts the weekday last. The other two forms start with the weekday and use
        // month names.
        if (mIsYMDHM) {
            return String.format("%02d", month) + mContext.getString(R.string.order_meeting_month) + String.format("%02d", day) + mContext.getString(com.lanvilio.basic.resource.R.string.day) + " " + mStrWeek[weekDay-1];
        } else if (mIsDMYHM) {
            return mStrWeek[weekDay-1] + "  " + String.format("%02d", day) + " " + mStrMonth[month-1];
        }
        return mStrWeek[weekDay-1] + "  " + mStrMonth[month-1] + " " + String.format("%02d", day);
    }

    public String getResult() {
        String timeStr = "";
        try {
            Calendar currCalendar = Calendar.getInstance();
            // Rebuilds the date as the begin date plus the date wheel's index in days, so labels
            // such as today or tomorrow are never parsed. The minute is the index times INTERVAL,
            // so index 3 gives 45. Locale.CHINA fixes the digit style so it does not follow the
            // device. An exception leaves the empty string.
            currCalendar.set(mBeginYear, mBeginMonth - 1, mBeginDay, 0,0,0);
            int dayIndex = wv_date.getCurrentItem();
            currCalendar.add(Calendar.DAY_OF_YEAR, dayIndex);
            timeStr = currCalendar.get(Calendar.YEAR) + "/"
                    + String.format(Locale.CHINA, "%02d", (currCalendar.get(Calendar.MONTH) + 1)) + "/"
                    + String.format(Locale.CHINA, "%02d", currCalendar.get(Calendar.DAY_OF_MONTH)) + " "
                    + String.format(Locale.CHINA, "%02d", wv_hour.getCurrentItem()) + ":"
                    + String.format(Locale.CHINA, "%02d", wv_minute.getCurrentItem()*INTERVAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

}
