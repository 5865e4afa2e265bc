/*
 * Source-retained int codes, 0 to 6, for the kinds of meeting repetition. None (6) marks no
 * repetition.
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingRecurrenceType {
    int ByDay = 0;
    int ByWeek = 1;
    int ByMouthDay = 2;
    int ByMouth = 3;
    int ByYearDay = 4;
    int ByYear = 5;
    int None = 6;
}
