/*
 * Names the recording-permission choices held by MeetingRecordSetting, with Invalid first at
 * ordinal 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingRecordPermission {
    Invalid,
    Host,
    All,
    Assigned
}
