/*
 * Enumerates RTMP streaming states, with each transition state paired with its settled state and
 * INVALID first.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingRtmpStatus {
    INVALID,
    STARTING,
    START,
    STOPPING,
    STOP,
    PAUSING,
    PAUSE,
    RESUMING,
    RESUME
}
