/*
 * Defines two integer codes that tell an encoder (0) from a decoder (1), as source-retained
 * annotation constants with a small wrapper class holding one value.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CodecType {

    /**
     * 编码器类型
     */
    int Encoder = 0;

    /**
     * 解码器类型
     */
    int Decoder = 1;

    final class Data {
        final int mData;

        public Data(int value) {
            this.mData = value;
        }

        public int getData() {
            return mData;
        }
    }
}
