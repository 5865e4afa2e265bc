/*
 * Holds a daylight rule as a mutable bean made of a boolean flag and five string fields. The
 * strings are stored and returned exactly as given, and nothing here parses them into numbers or
 * dates or checks them. Setters return this so that calls can be chained.
 */
package com.lanvilio.aqua.schedule;

public final class DaylightStrategyInfo {
    /**
     * Starts with the flag false and every string empty, so no getter returns null on a default
     * object.
     */
    public DaylightStrategyInfo() {
        mIsFixedDateRule = false;
        mDay = "";
        mMonth = "";
        mWeek = "";
        mDayOfWeek = "";
        mTimeOfDay = "";
    }
    /**
     * Stores all six arguments unchanged. The flag neither clears nor checks any string field, so
     * each field keeps whatever value it was given.
     */
    public DaylightStrategyInfo(boolean isFixedDateRule, String day, String month, String week, String dayOfWeek, String timeOfDay) {
        mIsFixedDateRule = isFixedDateRule;
        mDay = day;
        mMonth = month;
        mWeek = week;
        mDayOfWeek = dayOfWeek;
        mTimeOfDay = timeOfDay;
    }
    @Override
    public String toString() {
        // Prints the flag and then the five strings in declaration order; a null string prints as
        // null, and the output ends with a trailing ",}".
        return "DaylightStrategyInfo{" +
                "isFixedDateRule=" + mIsFixedDateRule +
                ",day=" + mDay +
                ",month=" + mMonth +
                ",week=" + mWeek +
                ",dayOfWeek=" + mDayOfWeek +
                ",timeOfDay=" + mTimeOfDay +
                ",}";
    }
    public boolean getIsFixedDateRule() {
        return mIsFixedDateRule;
    }
    /**
     * Changing the flag leaves the five string fields as they are, so callers decide which of them
     * to read.
     */
    public DaylightStrategyInfo setIsFixedDateRule(boolean isFixedDateRule) {
        this.mIsFixedDateRule = isFixedDateRule;
        return this;
    }
    public String getDay() {
        return mDay;
    }
    public DaylightStrategyInfo setDay(String day) {
        this.mDay = day;
        return this;
    }
    public String getMonth() {
        return mMonth;
    }
    public DaylightStrategyInfo setMonth(String month) {
        this.mMonth = month;
        return this;
    }
    public String getWeek() {
        return mWeek;
    }
    public DaylightStrategyInfo setWeek(String week) {
        this.mWeek = week;
        return this;
    }
    public String getDayOfWeek() {
        return mDayOfWeek;
    }
    public DaylightStrategyInfo setDayOfWeek(String dayOfWeek) {
        this.mDayOfWeek = dayOfWeek;
        return this;
    }
    public String getTimeOfDay() {
        return mTimeOfDay;
    }
    public DaylightStrategyInfo setTimeOfDay(String timeOfDay) {
        this.mTimeOfDay = timeOfDay;
        return this;
    }
    private boolean mIsFixedDateRule;
    private String mDay;
    private String mMonth;
    private String mWeek;
    private String mDayOfWeek;
    private String mTimeOfDay;
}
