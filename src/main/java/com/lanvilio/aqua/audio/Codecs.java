/*
 * Enumerates audio codec kinds as integer codes from -1 to 9, where -1 means none; CodecStats
 * starts its codec field at that value, and its setCodec parameter carries this annotation.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Codecs {

    int None = -1;

    int Ares = 0;

    int Opus = 1;

    int G722 = 2;

    int G7221 = 3;

    int G7221c = 4;

    int G729 = 5;

    int Aaclc = 6;

    int Pcmu = 7;

    int Pcma = 8;

    int L8 = 9;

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
