/*
 * Source-only IntDef for how a schedule repeats, from no rule up to monthly.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Schedule repetition type
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    RecurrenceType.Invalid,
    RecurrenceType.Normal,
    RecurrenceType.Daily,
    RecurrenceType.Weekly,
    RecurrenceType.Monthly
})
public @interface RecurrenceType {
    int Invalid = 0;
    //Normal, without repetition rule
    int Normal = 1;
    // Daily, Weekly and Monthly follow Normal as 2 to 4, and 0 stays invalid, so an unset int
    // never reads as a real recurrence.
    int Daily = 2;
    int Weekly = 3;
    int Monthly = 4;
}
