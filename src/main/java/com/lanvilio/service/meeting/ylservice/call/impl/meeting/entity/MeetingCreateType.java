/*
 * Meeting creation kinds, with INVALID at ordinal 0 ahead of the three real kinds.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingCreateType {
    INVALID,
    MEET_NOW,   //快速会议
    SCHEDULED, //常规会议
    VMR,        //个人会议室会议
}
