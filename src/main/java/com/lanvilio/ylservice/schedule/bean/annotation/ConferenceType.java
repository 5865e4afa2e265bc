/*
 * Source-only IntDef for conference-type ints. 0 marks an invalid value, and 1 to 3 select Vmr, a
 * scheduled meeting or a meeting started now.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    ConferenceType.Invalid,
    ConferenceType.Vmr,
    ConferenceType.Scheduled,
    ConferenceType.MeetingNow
})
public @interface ConferenceType {
    int Invalid = 0;
    int Vmr = 1;
    int Scheduled = 2;
    int MeetingNow = 3;
}
