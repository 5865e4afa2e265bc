/*
 * Source-only int constants for meeting profiles: -1 invalid, 0 video, 3 audio.
 */
package com.lanvilio.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingProfileInf
{
    int Invalid = -1;
    int VideoMeeting = 0;
    int AudioMeeting = 3;
}
