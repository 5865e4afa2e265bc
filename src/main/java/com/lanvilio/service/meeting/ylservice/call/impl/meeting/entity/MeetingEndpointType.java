/*
 * Enumerates meeting endpoint kinds; INVALID is declared first, so it has ordinal 0, and inserting
 * a constant shifts the ordinals after it.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingEndpointType {
    INVALID,
    DESKTOP,
    MOBILE,
    WEB_APP,
    WEB_CTRL,
    RTSP,
    SUPERVISION,
    LIVE_STREAM,
    RECORD,
    TENCENT,
    TEAMS,
    PSTN,
    H323,
    SIP,
    BIG_SCREEN,
    VCS,
    MeetingTouch,
    MeetingRooms,
    WECHAT_MP,
    MeetingControl,
}
