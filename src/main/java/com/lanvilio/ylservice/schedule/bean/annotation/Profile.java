/*
 * Source-only IntDef for meeting-type ints, covering normal, education and seminar meetings.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Meeting type
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    Profile.Invalid,
    Profile.Normal,
    Profile.Education,
    Profile.Seminar,
})
public @interface Profile {
    // Numbering is shifted by one against MeetingProfile: Education is 2 here but 1 there, so
    // values passed between the two need mapping.
    int Invalid = 0;
    //Normal meeting
    int Normal = 1;
    //Education meeting
    int Education = 2;
    //Seminar meeting
    int Seminar = 3;
}
