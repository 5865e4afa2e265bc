/*
 * Lists the mute modes, with Invalid as the first placeholder constant.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MuteModeEntity {
    Invalid,

    Close,

    Opened,

    AutoMuteOverSixUsers
}
