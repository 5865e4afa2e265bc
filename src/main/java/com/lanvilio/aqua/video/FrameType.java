/*
 * Source-retained int codes for the two frame kinds, Soft as 0 and Hard as 1 (software and
 * hardware decoding), with Data wrapping one code.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FrameType {
    int Soft = 0;//软解码
    int Hard = 1;//硬解码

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
