/*
 * Source-only int constants for the PSTN call mode in MeetingInfo; 0 means invalid.
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingPstnCallMode {
    int Invalid = 0;
    int ThirdParty = 2;
    int Lanvilio = 1;
}
