/*
 * Defines the recording stream types as int constants 0 to 2 in a source-only annotation, plus a
 * Data class that holds one such value fixed at construction.
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @class RecordingMediaType
 * @brief 录制媒体流类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordingMediaType {

    /**
     * 主视频
     */
    int Video = 0;
    /**
     * 共享
     */
    int Share = 1;
    /**
     * 协作中共享
     */
    int Coopshare = 2;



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
