/*
 * Enumerates share sources with INVALID first; MeetingScreenShareType repeats these four and adds
 * PROJECTION.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingShareType {

    INVALID,
    APPLICATION,//应用程序
    DESCKTOP,//桌面
    WHITEBORD//白板

}
