package com.lanvilio.ytms.data;

/**
 * ModelUtil.revertAlarmType maps each constant to a numeric code; Unknown maps to 0.
 */
public enum AlarmType {
    Unknown,
    MainProcessCrash,// 主进程异常
    GpuCrash,// GPU崩溃
    RenderCrash,// 渲染崩溃
    MeetingConnectFail,// 会议通道连接失败
    MeetingAbnormalDisconnected,// 会议通道异常断链
    MeetingApiError,// 会议接口错误
    ContactApiError,// 联系人接口错误
    ScheduleApiError,// 日程接口错误
    Echo,// 回声
    GuiStuck,// 本地卡顿
}
