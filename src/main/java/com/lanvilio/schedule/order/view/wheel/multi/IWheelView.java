/*
 * Contract each picker wheel follows: fill from a date range, select an instant, report its value.
 */
package com.lanvilio.schedule.order.view.wheel.multi;

import java.util.Calendar;

public interface IWheelView {
    void initData(Calendar beginCalendar, Calendar endCalendar);

    void select(long time);

    TimePickerBean getResult();

    @WheelViewType
    int type();

}
