/*
 * Enumerates recording states: each transition state, such as STARTING, is paired with its settled
 * state, START, plus INVALID and RECONNECTING.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingRecordStatus {
    INVALID,
    STARTING,
    START,
    STOPPING,
    STOP,
    PAUSING,
    PAUSE,
    RESUMING,
    RESUME,
    RECONNECTING
}
