/*
 * Int codes for audio codecs, numbered 0 through 14 in declaration order; source retention means
 * only the constants, not the annotation, survive compilation.
 */
package com.lanvilio.aqua.media_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LprSdkAudioCodec {

    /**
     * buadrate 16000
     */
    int Pcm16K = 0;

    /**
     * buadrate 48000
     */
    int Pcm48K = 1;

    int G711A = 2;

    int G711U = 3;

    int G722 = 4;

    int G7221 = 5;

    /**
     * G7221C
     */
    int G7221C = 6;

    /**
     * G723
     */
    int G723 = 7;

    int G729 = 8;

    int AacLc = 9;

    int AacLd = 10;

    /**
     * LprSdkCodecInfo's default constructor uses 11, this code.
     */
    int Opus = 11;

    int Ares = 12;

    int TelEvent = 13;

    int YlUplFec = 14;

    /**
     * Wraps any int, unchecked against this range.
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
