package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Meeting range type
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    RangeType.Invalid,
    RangeType.Forever,
    RangeType.Times,
    RangeType.Until
})
public @interface RangeType {
    // Invalid is 0, the default of an unset int, so an unfilled range never reads as Forever.
    int Invalid = 0;
    //always appear
    int Forever = 1;
    //limited number of times
    int Times = 2;
    //until limited
    int Until = 3;
}
