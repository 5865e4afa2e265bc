/*
 * Names the integer codes for a channel's session kind, from 0 to 4, as constants of a source-only
 * annotation that can mark int parameters and fields.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChannelSessionType {

    /**
     * 会中
     */
    int Sfu = 0;

    /**
     * Tvs
     */
    int Tvs = 1;

    /**
     * Pstn
     */
    int Pstn = 2;

    /**
     * 本地
     */
    int Tone = 3;

    /**
     * Wpp
     */
    int Wpp = 4;

    /**
     * Holds one of these codes in a wrapper fixed at construction; no range check is made.
     */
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
