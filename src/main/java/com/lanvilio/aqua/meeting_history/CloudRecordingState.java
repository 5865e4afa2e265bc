/*
 * Annotation kept only in source, holding int codes for recording and transcoding states from -1
 * to 9, with a Data wrapper that holds one code.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 云端录制状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CloudRecordingState {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Invalid = -1; // 无效值，不能使用。

    /* 云录制状态 */
    int Idle = 0; // 空闲状态，可以开始录制。

    /* 录像文件转码状态 */
    int Transcoding = 1; // 正在转码
    /**
     * Codes 1 to 3 describe file transcoding and use the same numbers as the state comment in
     * CloudRecordTranscodeInfo.
     */
    int Success = 2; // 转码成功，可以用来播放
    int Failed = 3; // 转码失败

    int NotSync = 4; // 未同步
    int Exception = 5; // 异常
    int Initialization = 6; // 初始化
    int SentNotReceived = 7; // 已发送未收到
    int Generating = 8; // 生成中
    int Uploading = 9; // 上传中

}
