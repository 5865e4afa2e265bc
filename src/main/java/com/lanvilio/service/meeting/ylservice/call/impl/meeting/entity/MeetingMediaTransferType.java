package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * Each value other than INVALID pairs a media kind with a direction, send or receive.
 */
public enum MeetingMediaTransferType {
    /**< Invalid type. */
    INVALID,
    /**< Audio sending. */
    AUDIO_SEND,
    /**< Audio receiving. */
    AUDIO_RECV,
    /**< Video sending. */
    VIDEO_SEND,
    /**< Video receiving. */
    VIDEO_RECV
}
