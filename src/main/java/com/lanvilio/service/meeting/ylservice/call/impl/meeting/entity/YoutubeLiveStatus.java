/*
 * YouTube live stream states, including in-progress ones such as STARTING and PAUSING.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum YoutubeLiveStatus {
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
