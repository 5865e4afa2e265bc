/*
 * Lists the status values a MeetingChatMessage holds; INVALID is its default.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat.entity;

public enum MeetingChatMessageStatus {
    INVALID,
    PROCESSING,
    SUCCESS,
    FAILURE
}
