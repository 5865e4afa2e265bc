package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * Same constants in the same order as MeetingShareCoopType. The two are separate types and do not
 * convert implicitly.
 */
public enum MeetingShareAnnotateType {
    INVALID,//无效
    MIX_ANNOTATE,//合并批注
    SEPARATE_ANNOTATE,//分离批注
    INTERACT_SHARE,//交互
    INTERACT_WHITE_BOARD//交互白板

}
