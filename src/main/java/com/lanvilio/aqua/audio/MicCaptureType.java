/*
 * Labels how the microphone is captured with codes 0 to 2 (invalid, shared or exclusive), held as
 * inlined annotation constants with a wrapper for one value.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MicCaptureType {

    /**
     * 无效采集
     */
    int Invalid = 0;

    /**
     * 共享采集
     */
    int Share = 1;

    /**
     * 独占采集
     */
    int Exclusive = 2;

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
