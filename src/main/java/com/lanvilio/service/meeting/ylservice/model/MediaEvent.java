package com.lanvilio.service.meeting.ylservice.model;

/**
 * Audio and video each have start, stop and broken events; share splits start and stop into
 * receive and send. HOLD_CHANGED and VIDEO_LACK_OF_BANDWIDTH fall outside that pattern.
 */
public enum MediaEvent {
    AUDIO_START,          // 语音流开始
    AUDIO_STOPED,          // 语音流结束
    AUDIO_BROKEN,        // 语音流中断

    // 图像和视频流事件
    VIDEO_START,   //视频流开始
    VIDEO_STOPED,   //视频流结束
    VIDEO_BROKEN, //视频流中断

    // 数据流事件
    SHARE_RECV_START,           // 接收到分享流事件
    SHARE_RECV_STOPED,         // 分享流接收结束事件
    SHARE_SEND_START,          // 发送分享流事件
    SHARE_SEND_STOPED,        // 分享流中止事件
    SHARE_BROKEN,       //分享流中断

    HOLD_CHANGED,//HOLD状态改变
    VIDEO_LACK_OF_BANDWIDTH,//视频由于带宽不足主动停止
}
