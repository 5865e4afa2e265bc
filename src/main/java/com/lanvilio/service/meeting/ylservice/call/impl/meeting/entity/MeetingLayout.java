/*
 * Enumerates meeting layout modes, with INVALID at ordinal 0 and DEFAULT declared last.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingLayout {
    INVALID,
    EQUALITY,
    PRESENTATION,
    SPEECH_EXCITATION,
    EXCLUSIVE,
    /* 默认布局模式 */
    DEFAULT;
}
