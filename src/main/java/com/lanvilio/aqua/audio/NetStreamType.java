/*
 * Tells RTP packets (0) from RTCP packets (1) with source-retained int constants and a final
 * wrapper class for one code.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NetStreamType {

    /**
     * Rtp
     */
    int Rtp = 0;

    /**
     * Rtcp
     */
    int Rtcp = 1;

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
