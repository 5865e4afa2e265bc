package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * Mirrors MeetingShareAnnotateType constant for constant, so valueOf with the other's name() works
 * for every value.
 */
public enum MeetingShareCoopType {
    INVALID,//无效
    MIX_ANNOTATE,//合并批注
    SEPARATE_ANNOTATE,//分离批注
    INTERACT_SHARE,//交互
    INTERACT_WHITE_BOARD//交互白板

}
