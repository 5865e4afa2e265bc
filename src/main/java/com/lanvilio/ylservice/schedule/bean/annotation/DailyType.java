package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Repeat frequency of period reservation
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    DailyType.Invalid,
    DailyType.Each,
    DailyType.Weekday
})
public @interface DailyType {
    // 0 is Invalid, so an unassigned int field never reads as Each or Weekday.
    int Invalid = 0;
    //Meeting scheduled every X days
    int Each = 1;
    //The meeting is scheduled only on weekdays
    int Weekday = 2;
}
