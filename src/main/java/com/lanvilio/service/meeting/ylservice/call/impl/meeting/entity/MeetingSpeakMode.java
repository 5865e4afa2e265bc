/*
 * Enumerates speaking modes, free or hand-up, with INVALID first at ordinal 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingSpeakMode {
    INVALID,
    FREE,
    HAND_UP;
}
