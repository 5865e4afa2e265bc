/*
 * Chime setting choices, with Invalid at ordinal 0, followed by Off, Self, All and SelfAndHost.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingChimeSetting {
    Invalid,
    Off,
    Self,
    All,
    SelfAndHost,
}
