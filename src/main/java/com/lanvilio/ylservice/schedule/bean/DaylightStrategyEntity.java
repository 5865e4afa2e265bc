/*
 * Holds one daylight-saving rule as five text fields plus a flag that says whether the rule is a
 * fixed date. Nothing here parses or checks the strings, so their format is whatever the code that
 * fills and reads the entity agrees on.
 */
package com.lanvilio.ylservice.schedule.bean;

public class DaylightStrategyEntity {
    /**
     * Defaults to false until set, while the five string fields below start as null.
     */
    private boolean isFixedDateRule;

    private String  day;
    private String  month;
    private String  week;
    private String  dayOfWeek;
    private String  timeOfDay;

    public boolean isIsFixedDateRule() {
        return isFixedDateRule;
    }

    public void setIsFixedDateRule(boolean isFixedDateRule) {
        this.isFixedDateRule = isFixedDateRule;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getTimeOfDay() {
        return timeOfDay;
    }

    public void setTimeOfDay(String timeOfDay) {
        this.timeOfDay = timeOfDay;
    }
}
