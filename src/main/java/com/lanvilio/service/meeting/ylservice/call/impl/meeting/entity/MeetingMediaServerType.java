package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * INVALID and UNKNOWN are separate values; only CLOUD and INNER name a server kind.
 */
public enum MeetingMediaServerType {
    /**< Invalid type.*/
    INVALID,
    /**< Unknown type.*/
    UNKNOWN,
    /**< Cloud media server.*/
    CLOUD,
    /**< Local inner media server.*/
    INNER
}
