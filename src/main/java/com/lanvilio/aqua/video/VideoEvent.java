package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time. The constants are implicit public static
 * final ints, 0 to 19 without gaps, so a new event needs an unused value.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoEvent {
    /**
     * start
     */
    int Start = 0;
    /**
     * stop
     */
    int Stop = 1;
    /**
     * link recovering
     */
    int Recovering = 2;
    /**
     * link broken
     */
    int Broken = 3;
    /**
     * direction update
     */
    int DirectionUpdate = 4;
    /**
     * lack of bandwidth
     */
    int LackOfBandwidth = 5;
    /**
     * high cpu state
     */
    int HighCpuState = 6;
    /**
     * subscribe success
     */
    int SubscribeSuccess = 7;
    /**
     * subscribe fail
     */
    int SubscribeFail = 8;
    /**
     * 摄像头打开
     */
    int DeviceOn = 9;
    /**
     * 摄像头禁用
     */
    int DeviceOff = 10;
    /**
     * 内存不足
     */
    int MemoryFull = 11;
    /**
     * 采集失败
     */
    int CaptureFailed = 12;
    /**
     * 流量达到上限
     */
    int MssLoadLimit = 13;
    /**
     * 上行 BadNetWork
     */
    int SendBadNetwork = 14;
    /**
     * 下行 BadNetWork
     */
    int RecvBadNetwork = 15;
    /**
     * 摄像头送出的图像全黑
     * 　当image传输黑屏事件回调
     */
    int CaptureBlackFilter = 16;
    /**
     * 关键帧申请事件
     */
    int KeyFrameApply = 17;
    /**
     * ScreenShare capture resume
     */
    int CaptureResume = 18;
    /**
     * ScreenShare capture pause
     */
    int CapturePause = 19;

    /**
     * Implicitly static, so it needs no outer instance. It wraps one int fixed at construction.
     */
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
