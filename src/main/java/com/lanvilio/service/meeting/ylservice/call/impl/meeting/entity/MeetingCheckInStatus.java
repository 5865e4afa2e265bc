/*
 * Int codes for check-in state, 0 for Stopped and 1 for Started; MeetingCheckInInfo uses Stopped
 * as its default.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public @interface MeetingCheckInStatus {
    int Stopped = 0;
    int Started = 1;
}
