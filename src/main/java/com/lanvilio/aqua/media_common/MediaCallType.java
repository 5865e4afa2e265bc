/*
 * Int codes for call kinds numbered 0 to 4, kept in a source-retained annotation whose constants
 * compile to plain ints.
 */
package com.lanvilio.aqua.media_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaCallType {

    /**
     * 会议音频
     */
    int Audio = 0;

    /**
     * 音视频
     */
    int AudioVideo = 1;

    /**
     * 内容共享
     */
    int Share = 2;

    /**
     * 协作传图
     */
    int Cooperation = 3;

    /**
     * 视频内容共享
     */
    int BfcpVideo = 4;

    /**
     * Wraps any int unchecked.
     */
    public final static class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
