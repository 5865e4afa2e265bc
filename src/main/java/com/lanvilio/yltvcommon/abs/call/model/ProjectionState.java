package com.lanvilio.yltvcommon.abs.call.model;

/**
 * TO_MEETING marks the request and TO_MEETING_SUCCC its completion.
 */
public enum ProjectionState {

    IDLE,//处于不接收投屏状态
    CONNECTING,//正在连接
    ESTABLISHED, //可投屏状态，对端连接
    TO_MEETING,//点击转入会议
    TO_MEETING_SUCCC,//已转入会议
    FINISH,//投屏退出
}
