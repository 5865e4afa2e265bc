package com.lanvilio.schedule.order.view.wheel.multi;

/**
 * The value one picker column holds: its type and the date, hour or minute it shows.
 */
public class TimePickerBean {
    @WheelViewType
    private int wheelType;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    public void setWheelType(@WheelViewType int wheelType) {
        this.wheelType = wheelType;
    }

    public void setYmd(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
