package com.lanvilio.sdk.base.call;

/**
 * Meeting state reported by MeetingService.getMeetingStatus.
 */
public enum MeetingStatus {
    STATE_IDLE,
    STATE_JOINING,
    STATE_INMEETING
}
