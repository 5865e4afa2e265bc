/*
 * Source-retained int constants for a streaming layout, 0 being Invalid; Data holds one such int,
 * fixed at construction and never range-checked.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RtmpLayout {

    int Invalid = 0;
    /**
     * 演讲激励
     */
    int SpeechExcitation = 1;
    /**
     * 画中画
     */
    int PictureInPicture = 2;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }

}
