/*
 * Lists the meeting kinds, with INVALID declared first as the placeholder constant.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingTypes {

    INVALID,

    MEETING,

    WEBINAR,

    AUDIO

}
