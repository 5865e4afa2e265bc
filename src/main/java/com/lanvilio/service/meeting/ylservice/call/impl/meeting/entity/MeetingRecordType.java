/*
 * Names the recording kinds, local or cloud, with Invalid first at ordinal 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingRecordType {
    Invalid,
    Local,
    Cloud
}
