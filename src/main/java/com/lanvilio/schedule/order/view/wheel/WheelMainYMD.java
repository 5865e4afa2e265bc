/*
 * Builds a year, month and day picker from three WheelViews bounded by a begin and an end date,
 * and reads the choice back as a "yyyy/MM/dd" string. init inflates the three columns into the
 * view_ymd container in the order the device language uses, then positions them. Changing the year
 * rebuilds the month and day lists, and changing the month rebuilds the day list, so each list is
 * trimmed to the range for the chosen year and month. Because the month and day wheels show
 * trimmed windows, an index becomes a value only after adding the window's start. That start is
 * mBeginMonth or mBeginDay in the begin year or month, and 1 elsewhere.
 */
package com.lanvilio.schedule.order.view.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.schedule.order.view.wheel.base.OnWheelChangedListener;
import com.lanvilio.schedule.order.view.wheel.base.SelectStringAdapter;
import com.lanvilio.schedule.order.view.wheel.base.WheelView;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.ylservice.utils.DeviceUtils;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

// 年月日滚轮初始化
public class WheelMainYMD {

    private static final String TAG = "WheelMainYMD";
    private Context mContext;

    /**
     * This flag is set to true here and is applied to all three wheels once their first positions
     * are set.
     */
    private boolean isCyclic = true;

    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;

    private TextView mYearUnit;
    private TextView mMonthUnit;
    private TextView mDayUnit;

    private boolean mIsYMD;
    private boolean mIsDMY;

    //可选Wheelview开始时间 yyyy=MM-dd
    private int mBeginYear;
    private int mBeginMonth;
    private int mBeginDay;


    //可选Wheelview结束时间 yyyy=MM-dd
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;


    /**
     * These lists are static, so every instance shares them. Each constructor rebuilds mMonthDatas
     * for the current language, and mDayDatas holds 01 to 31 once built. The Temp lists hold the
     * window currently shown and back the month and day adapters.
     */
    private static List<String> mMonthDatas;
    private static List<String> mMonthTempDatas = new ArrayList<>();
    private static List<String> mDayDatas;
    private static List<String> mDayTempDatas = new ArrayList<>();


    public WheelMainYMD(Context context, View view, int beginYear, int beginmonth, int beginDay,
                        int endYear, int endmonth, int endDay) {

        String currentLanguage = DeviceUtils.getLanguage();
        mIsYMD = "zh_CN".equals(currentLanguage) || "zh_TW".equals(currentLanguage) || "ja".equals(currentLanguage);
        mIsDMY = "fr".equals(currentLanguage) || "es".equals(currentLanguage) ||"nl".equals(currentLanguage) ||"pt".equals(currentLanguage);

        this.mBeginYear = beginYear;
        this.mBeginMonth = beginmonth;
        this.mBeginDay = beginDay;

        this.mEndYear = endYear;
        this.mEndMonth = endmonth;
        this.mEndDay = endDay;

        this.mContext = context;

        // Chinese and Japanese get numbers 01 to 12, and every other language gets the month names
        // from TimeUtils.
        mMonthDatas = new ArrayList<String>();
        if (mIsYMD) {
            for (int i = 1; i < 13; i++) { // 月
                mMonthDatas.add(String.format("%02d", i));
            }
        } else {
            String[] strArr = TimeUtils.getMonthArray();
            for (int i = 0; i < 12; i++) { // 月
                mMonthDatas.add(strArr[i]);
            }
        }

        if (mDayDatas == null) {
            mDayDatas = new ArrayList<String>();
            for (int i = 1; i < 32; i++) { // 日
                mDayDatas.add(String.format("%02d", i));
            }
        }

        this.view = view;
        setView(view);
    }

    public void onResume(){
        if (wv_year != null) {
            wv_year.onResume();
        }
        if (wv_month != null) {
            wv_month.onResume();
        }
        if (wv_day != null) {
            wv_day.onResume();
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Uses the same offset scheme as the wheels. Calendar.MONTH is 0-based, so in any year other
     * than the begin year it already is the index, while in the begin year mBeginMonth is
     * subtracted. Errors, including a call before init, are caught and printed.
     */
    public void select(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            wv_year.setCurrentItem(calendar.get(Calendar.YEAR) - mBeginYear);
            if (getSelectedYear() == mBeginYear) {
                YLog.i(TAG, "select: " + calendar.get(Calendar.MONTH) + " " + mBeginMonth);
                wv_month.setCurrentItem(calendar.get(Calendar.MONTH) + 1 - mBeginMonth);
            } else {
                wv_month.setCurrentItem(calendar.get(Calendar.MONTH));
            }
            if (getSelectedYear() == mBeginYear && getSelectedMonth() == mBeginMonth) {
                wv_day.setCurrentItem(calendar.get(Calendar.DATE) - mBeginDay);
            } else {
                wv_day.setCurrentItem(calendar.get(Calendar.DATE) - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(int year, int month, int day) {
        try {
            initDlgView(year, month, day);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDlgView(int curYear, int curMonth, int curDay) {
        // If the current date falls before the begin date or after the end date, every wheel goes
        // to index 0 instead of to an offset outside its list.
        boolean isOutOfRange = false;

        if (curYear < mBeginYear
                || (curYear == mBeginYear && curMonth < mBeginMonth)
                || (curYear == mBeginYear && curMonth == mBeginMonth && curDay < mBeginDay)) {
            isOutOfRange = true;

        } else if (curYear > mEndYear
                || (curYear == mEndYear && curMonth > mEndMonth)
                || (curYear == mEndYear && curMonth == mEndMonth && curDay > mEndDay)) {
            isOutOfRange = true;
        }
        ViewGroup vg = (ViewGroup) view.findViewById(R.id.view_ymd);
        // Column order follows the language. It is year-month-day for Chinese and Japanese,
        // day-month-year for French, Spanish, Dutch and Portuguese, and month-day-year otherwise.
        // Only the first group shows the unit labels.
        if (mIsYMD) {
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_year, vg, true);
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_month, vg, true);
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_day, vg, true);
        } else if (mIsDMY) {
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_day, vg, true);
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_month, vg, true);
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_year, vg, true);
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_month, vg, true);
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_day, vg, true);
            LayoutInflater.from(mContext).inflate(R.layout.item_wheelview_year, vg, true);
        }
        mYearUnit = (TextView)vg.findViewById(R.id.year_unit);
        mMonthUnit = (TextView)vg.findViewById(R.id.month_unit);
        mDayUnit = (TextView)vg.findViewById(R.id.day_unit);
        if (mIsYMD) {
            mYearUnit.setVisibility(View.VISIBLE);
            mMonthUnit.setVisibility(View.VISIBLE);
            mDayUnit.setVisibility(View.VISIBLE);
        } else {
            mYearUnit.setVisibility(View.GONE);
            mMonthUnit.setVisibility(View.GONE);
            mDayUnit.setVisibility(View.GONE);
        }

        // 年
        wv_year = (WheelView) vg.findViewById(R.id.year);
        wv_year.setCyclic(false);
        List<String> yearList = new ArrayList<String>();
        // Years run from mBeginYear to mEndYear inclusive, so index 0 is the begin year.
        for (int i = mBeginYear; i <= mEndYear; i++) {// 设置可选范围
            yearList.add(String.format("%04d", i));
        }

        SelectStringAdapter yearAdapter = new SelectStringAdapter(mContext, yearList);
        wv_year.setViewAdapter(yearAdapter);
        if (isOutOfRange) {
            wv_year.setCurrentItem(0);
        } else {
            wv_year.setCurrentItem(curYear - mBeginYear);
        }
        wv_year.setCyclic(isCyclic);// 可循环滚动

        // 月
        wv_month = (WheelView) vg.findViewById(R.id.month);
        // The month list is built from the year wheel's position, so the year wheel must be placed
        // before this call.
        initWheelMonth();

        if (isOutOfRange) {
            wv_month.setCurrentItem(0);
        } else {
            if (curYear == mBeginYear) {
                wv_month.setCurrentItem(curMonth - mBeginMonth);
            } else {
                wv_month.setCurrentItem(curMonth - 1);
            }
        }
        wv_month.setCyclic(isCyclic);// 可循环滚动

        // 日
        wv_day = (WheelView) vg.findViewById(R.id.day);
        initWheelDay();

        if (isOutOfRange) {
            wv_day.setCurrentItem(0);
        } else {
            if (curYear == mBeginYear && curMonth == mBeginMonth) {
                wv_day.setCurrentItem(curDay - mBeginDay);
            } else {
                wv_day.setCurrentItem(curDay - 1);
            }
        }
        wv_day.setCyclic(isCyclic);// 可循环滚动

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                YLog.i(TAG, "onChanged: wv_year");
                initWheelMonth();
                initWheelDay();
            }
        };

        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                YLog.i(TAG, "onChanged: wv_month");
                initWheelDay();
            }
        };

        OnWheelChangedListener wheelListener_day = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                return;
            }
        };

        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);
        wv_day.addChangingListener(wheelListener_day);
    }

    /**
     * Swaps the month wheel's list for the months allowed in the selected year, then re-selects
     * the same month in the new list. Example: begin month 10 with a later end year gives
     * subList(9, 12), the three entries for months 10 to 12. Month 11 then maps back to index 1.
     */
    private void initWheelMonth() {
        try {
            int year = getSelectedYear();
            // The month is read before the list changes, because getSelectedMonth depends on the
            // wheel's current index.
            int month = getSelectedMonth();

            List<String> tmpList;
            if (year == mBeginYear) {
                tmpList = mMonthDatas.subList(mBeginMonth-1, year == mEndYear ? mEndMonth : 12);
            } else if (year == mEndYear) {
                tmpList = mMonthDatas.subList(0, mEndMonth);
            } else {
                tmpList = mMonthDatas.subList(0, 12);
            }
            // subList is only a view into mMonthDatas, so its items are copied into the list the
            // adapter keeps.
            mMonthTempDatas.clear();
            mMonthTempDatas.addAll(tmpList);
            SelectStringAdapter mMonthAdapter = new SelectStringAdapter(mContext, mMonthTempDatas);// 月
            wv_month.setViewAdapter(mMonthAdapter);

            // 保持当前选择
            if (year == mBeginYear) {
                wv_month.setCurrentItem(month-mBeginMonth);
            } else {
               wv_month.setCurrentItem(month-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the day wheel's list for the days allowed in the selected month, then re-selects the
     * previous day number.
     */
    private void initWheelDay() {
        try {
            int year = getSelectedYear();
            int month = getSelectedMonth();
            // getSelectedDay reads the label from mDayTempDatas, which still holds the old window
            // at this point, so the real day number carries over the swap.
            int day = getSelectedDay();
            YLog.i(TAG, "initWheelDay: month=" + month);
            Calendar calendar = Calendar.getInstance(); //获取某月最大天数

            // Day 3 exists in every month, so the calendar stays in the requested month and
            // getActualMaximum returns that month's length, such as 29 for February in a leap
            // year.
            calendar.set(year, month-1, 3);//int year, int month, int date
            int end = calendar.getActualMaximum(Calendar.DATE);
            YLog.i(TAG, "initWheelDay: end=" + end + " month="+calendar.get(Calendar.MONTH)+" day="+day);
            YLog.i(TAG, "initWheelDay: " + calendar.toString());
            List<String> tmpList;
            // Example: begin day 20 in a 31-day month that is not the end month gives subList(19,
            // 31). That is twelve entries, 20 to 31, and day 25 maps to index 5.
            if (year == mBeginYear && month == mBeginMonth) {
                tmpList = mDayDatas.subList(mBeginDay-1, (year == mEndYear && month == mEndMonth) ? mEndDay : end);
            } else if (year == mEndYear && month == mEndMonth) {
                tmpList = mDayDatas.subList(0, mEndDay);
            } else {
                tmpList = mDayDatas.subList(0, end);
            }
            mDayTempDatas.clear();
            mDayTempDatas.addAll(tmpList);
            SelectStringAdapter mDayAdapter = new SelectStringAdapter(mContext, mDayTempDatas);
            wv_day.setViewAdapter(mDayAdapter);

            // 保持当前选择
            if (year == mBeginYear && month == mBeginMonth) {
                wv_day.setCurrentItem(day-mBeginDay);
            } else {
                wv_day.setCurrentItem(day-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectedYear() {
        return wv_year.getCurrentItem() + mBeginYear;
    }

    public int getSelectedMonth() {
        // Year index 0 is the begin year, whose month list starts at mBeginMonth. With mBeginMonth
        // 10, index 2 is month 12, while in any other year index 2 is month 3.
        if (wv_year.getCurrentItem() == 0) {
            return wv_month.getCurrentItem() + mBeginMonth;
        }
        return wv_month.getCurrentItem() + 1;
    }

    public int getSelectedDay() {
        int index = wv_day.getCurrentItem();
        // The day is parsed from the label instead of computed from an offset. An index past the
        // end of the list falls back to day 1.
        return index < mDayTempDatas.size() ? Integer.valueOf(mDayTempDatas.get(index)) : 1;
    }

    public String getResult() {
        // Formats the year, then the zero-padded month and day, separated by slashes. The fixed
        // locale keeps the digits from following the device. Returns null if reading the wheels
        // throws.
        String timeStr = null;
        try {
            timeStr = String.format(Locale.CHINA, "%d/%02d/%02d", getSelectedYear(),
                    getSelectedMonth(), getSelectedDay());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    private String getFormatData(int date) {
        return String.format(Locale.CHINA, "%02d", date);
    }
}
