/*
 * Source-only int codes for upgrade meeting types; unlike MeetingProfileInf, invalid is 0 and
 * audio is 2.
 */
package com.lanvilio.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UpgradeMeetingTypeInf
{
    int Invalid = 0;

    int VideoMeeting = 1;

    int AudioMeeting = 2;
}
