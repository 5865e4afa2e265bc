/*
 * Audience view permission levels, ordered from Invalid at ordinal 0 through OnlyTop and
 * OnlyAnswered to All.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingAudienceViewPermission {
    Invalid,
    OnlyTop,
    OnlyAnswered,
    All,
}
