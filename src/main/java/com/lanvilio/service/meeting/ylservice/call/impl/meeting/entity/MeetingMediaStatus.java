package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * UNBLOCKING marks a transfer still being unblocked, kept apart from UNBLOCK.
 */
public enum MeetingMediaStatus {
    /**< Invalid status. */
    INVALID,
    /**< Block the transfer. */
    BLOCK,
    /**< Unblock the transfer. */
    UNBLOCK,
    /**< Unblocking the transfer. */
    UNBLOCKING
}
