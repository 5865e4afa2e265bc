package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * The first four constants match MeetingShareType in order. Ordinals 0 to 3 line up, and
 * PROJECTION is the extra one.
 */
public enum MeetingScreenShareType {
    INVALID,
    APPLICATION,
    DESCKTOP,
    WHITEBORD,
    PROJECTION

}
