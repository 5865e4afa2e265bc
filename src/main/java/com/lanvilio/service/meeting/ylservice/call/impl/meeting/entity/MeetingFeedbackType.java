/*
 * Enumerates feedback kinds a member can send; INVALID comes first with ordinal 0, and adding
 * constants mid-list shifts later ordinals.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingFeedbackType {

    INVALID,
    /**
     * 取消发言
     */
    CANCEL,

    /**
     * 请求帮助
     */
    ASKHELP,

    /**
     * 同意
     */
    AGREE,

    /**
     * 拒绝
     */
    REFUSE,

    /**
     * 暂时离开
     */
    LEAVETEMP,

    /**
     * 快一点
     */
    FASTER,

    /**
     * 慢一点
     */
    SLOWER

}
