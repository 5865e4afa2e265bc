/*
 * Lists the recording layout values as int constants from -1 (None) to 3 (PureAudio), kept in
 * source only; Data wraps one such int that is fixed at construction and read through getData().
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @class RecordingMediaLayoutType
 * @brief 录制布局类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordingMediaLayoutType {

    /**
     * 无
     */
    int None = -1;
    /**
     * 画廊模式
     */
    int Gallery = 0;
    /**
     * 演讲者模式
     */
    int Speaker = 1;
    /**
     * 自定义模式
     */
    int Custom = 2;
    /**
     * 纯音频模式
     */
    int PureAudio = 3;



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
