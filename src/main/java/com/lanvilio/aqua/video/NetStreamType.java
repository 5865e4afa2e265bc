/*
 * Tags a network stream as RTP, RTCP or raw by the ints 0, 1 and 2. Data holds one of them, and
 * the IntDef check exists only at compile time.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        NetStreamType.Rtp,
        NetStreamType.Rtcp,
        NetStreamType.RawStream
})
@Retention(RetentionPolicy.SOURCE)
public @interface NetStreamType {
    int Rtp = 0;
    int Rtcp = 1;
    int RawStream = 2;
    final class Data {
        final int mData;
        public Data(@NetStreamType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
