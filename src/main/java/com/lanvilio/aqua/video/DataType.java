/*
 * Int constants that tell RTP (0) from RTCP (1) data, plus a Data holder that wraps one such
 * value.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DataType {
    int Rtp = 0;
    int Rtcp = 1;
    final class Data {
        final int mData;

        public Data(int value) { this.mData = value; }

        public int getData() {
            return mData;
        }
    }
}
