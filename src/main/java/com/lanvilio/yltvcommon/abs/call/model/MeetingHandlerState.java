package com.lanvilio.yltvcommon.abs.call.model;

/**
 * Shares IDLE and IN_MEETING names with MeetingState, so qualify which enum is meant.
 */
public enum MeetingHandlerState {

    //默认状态
    IDLE,
    //点击加入时的状态
    LOADING,
    //会议邀请
    MEETING_INVITE,
    JOIN_BREAKOUT_ROOM,
    //显示会中的状态
    IN_MEETING
}
