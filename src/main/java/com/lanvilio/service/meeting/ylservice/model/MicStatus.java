package com.lanvilio.service.meeting.ylservice.model;

/**
 * Declaration order fixes each ordinal(), so add new values at the end.
 */
public enum MicStatus {
    GONE,// 主持人
    MUTE,//被静音
    UNMUTE, //未被静音
    HAND_UP, //举手
    HAND_DOWN, //放下举手
    ROLL_CALL_MUTE,//点名静音
    DENIED, //权限不足
    UNENABLE // 全体振铃举手看不到
}
