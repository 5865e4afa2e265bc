/*
 * Defines the transcode status codes Start (0) and Stop (1) as source-only int constants, with
 * Data holding one such value unchanged after construction.
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @class TranscodeStatus
 * @brief 转码状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TranscodeStatus {

    /**
     * 开始转码
     */
    int Start = 0;
    /**
     * 停止转码
     */
    int Stop = 1;



    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
