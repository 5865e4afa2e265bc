/*
 * Int codes for portrait resolution and frame rate; source retention drops the annotation after
 * compiling, leaving only the constants and Data.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 人像分辨率
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PortraitResolution {
    /** 无效类型 */
    int Invalid = 0;
    /** 4K30帧，分辨率为3840*2160 */
    int Pixel4K30Fps = 1;
    /** 1080P60帧，分辨率为1920*1080 */
    int Pixel1080P60Fps = 2;
    /** 1080P30帧，分辨率为1920*1080 */
    int Pixel1080P30Fps = 3;
    /** 720P30帧，分辨率为1280*720 */
    int Pixel720P30Fps = 4;
    /** 360P30帧，分辨率为640*360 */
    int Pixel360P30Fps = 5;
    /** 720P60帧，分辨率为1280*720 */
    int Pixel720P60Fps = 6;

    /**
     * Wraps one code without checking it; codes do not follow quality, as 6 (720P60) is larger
     * than 2 (1080P60).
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
