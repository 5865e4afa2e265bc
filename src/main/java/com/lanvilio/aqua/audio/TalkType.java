/*
 * Lists call kinds as int constants 0 to 3, where 0 means none, kept only in source. Data boxes
 * one value in an immutable holder.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通话类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TalkType {
    /**
     * 空
     */
    int None = 0;
    /**
     * 电话-语音
     */
    int PhoneAudio = 1;
    /**
     * 电话-视频
     */
    int PhoneVideo = 2;
    /**
     * 会议
     */
    int Meeting = 3;

    /**
     * Keeps the int as given, so values outside 0 to 3 pass through.
     */
    final class Data {
        /*package*/ final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
