package com.lanvilio.service.phone.model;

/**
 * CALL状态
 */
public enum CallState {
    //未知
    UNKNOWN,
    //拨号中
    CONNECTING,
    //等待应答（回铃）
    RINGBACK,
    //来电
    RINGING,
    //应答中
    ANSWERING,
    //通话
    TALKING,
    //正在挂断
    FINISHING,
    //已挂断
    FINISHED
}
