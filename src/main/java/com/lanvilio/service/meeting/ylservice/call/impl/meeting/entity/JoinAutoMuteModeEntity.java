/*
 * Auto-mute-on-join modes; there is no invalid constant, so ordinal 0 is CLOSE.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum JoinAutoMuteModeEntity {
    CLOSE,
    OPEN,
    AUTO_MUTE_OVER_SIX_USERS,
}
