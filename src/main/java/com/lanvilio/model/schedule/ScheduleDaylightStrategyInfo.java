/*
 * Holds one daylight rule as a fixed-date flag plus day, month, week, day-of-week and time-of-day
 * strings. Values are stored and returned as given, with no parsing or validation, so the code
 * that fills and reads them decides which strings matter.
 */
package com.lanvilio.model.schedule;

public class ScheduleDaylightStrategyInfo {
    private boolean mIsFixedDateRule;
    private String mDay;
    private String mMonth;
    private String mWeek;
    private String mDayOfWeek;
    private String mTimeOfDay;

    /**
     * The getter is ismIsFixedDateRule while the setter is setIsFixedDateRule; the flag is false
     * until set.
     */
    public boolean ismIsFixedDateRule() {
        return mIsFixedDateRule;
    }

    public void setIsFixedDateRule(boolean IsFixedDateRule) {
        this.mIsFixedDateRule = IsFixedDateRule;
    }

    public String getDay() {
        return mDay;
    }

    public void setDay(String day) {
        this.mDay = day;
    }

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String Month) {
        this.mMonth = Month;
    }

    public String getWeek() {
        return mWeek;
    }

    public void setWeek(String week) {
        this.mWeek = week;
    }

    public String getDayOfWeek() {
        return mDayOfWeek;
    }

    public void setDayOfWeek(String DayOfWeek) {
        this.mDayOfWeek = DayOfWeek;
    }

    public String getTimeOfDay() {
        return mTimeOfDay;
    }

    public void setTimeOfDay(String timeOfDay) {
        this.mTimeOfDay = timeOfDay;
    }
}
