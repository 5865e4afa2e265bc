/*
 * Audio states; INVALID is the last constant, so its ordinal is 3, not 0 as in most enums here.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingAudioStatus {
    MUTE,
    UN_MUTE,
    HANDING_UP,
    INVALID,
}
