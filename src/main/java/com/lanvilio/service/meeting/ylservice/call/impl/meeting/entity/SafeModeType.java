/*
 * Source-retained annotation whose int constants 0 to 3 name the safe-mode types, with 0 meaning
 * Invalid.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SafeModeType {

    int Invalid = 0;

    int PauseAllActivities = 1;

    int Teaching = 2;

    int PrivateMeeting = 3;
}
