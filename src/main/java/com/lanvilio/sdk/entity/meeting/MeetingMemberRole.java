/*
 * Member role, with INVALID at ordinal 0, then HOST, CO_HOST, ATTENDEE and AUDIENCE.
 */
package com.lanvilio.sdk.entity.meeting;

public enum MeetingMemberRole {
    INVALID,
    HOST,
    CO_HOST,
    ATTENDEE,
    AUDIENCE
}
