package com.lanvilio.sdk.base.call;

/**
 * Who attendees may chat with, as the host app sets it through MeetingChatController.
 */
public enum ChatPermission {
    ALL,
    DISABLED,
    PUBLIC,
    HOST
}
