/*
 * Source-only IntDef for meeting-profile ints, from -1 for invalid through 2 for webinar.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
    MeetingProfile.Invalid,
    MeetingProfile.Normal,
    MeetingProfile.Education,
    MeetingProfile.Webinar
})
public @interface MeetingProfile {
    // Invalid is -1 here, whereas Profile starts at 0 for Invalid and 1 for Normal.
    int Invalid = -1;
    int Normal = 0;
    int Education = 1;
    int Webinar = 2;
}
