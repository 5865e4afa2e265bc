/*
 * Source-only IntDef that records where a schedule was made: 0 is invalid, 1 is an app reservation
 * and 2 is a device booking.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    ScheduledType.Invalid,
    ScheduledType.Normal,
    ScheduledType.RoomPanel
})
public @interface ScheduledType {
    int Invalid = 0;
    //app reservation
    int Normal = 1;
    //device scheduled
    int RoomPanel = 2;
}
