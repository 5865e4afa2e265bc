/*
 * Chat permission levels with INVALID at ordinal 0; MeetingChatSetting defaults both of its
 * permissions to DISABLED.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingChatPermission {
    INVALID,
    ALL,
    PUBLIC,
    HOST,
    DISABLED,
}
