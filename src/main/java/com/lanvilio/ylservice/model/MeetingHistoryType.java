/*
 * Int codes for the kinds of meeting history entry, checked only by lint; Invalid is 0, so an
 * unset int field reads as Invalid.
 */
package com.lanvilio.ylservice.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MeetingHistoryType.Invalid, MeetingHistoryType.Meeting, MeetingHistoryType.Webinar, MeetingHistoryType.Audio})
@Retention(RetentionPolicy.SOURCE)
public @interface MeetingHistoryType {
    int Invalid = 0;
    int Meeting = 1;
    int Webinar = 2;
    int Audio = 3;
}
