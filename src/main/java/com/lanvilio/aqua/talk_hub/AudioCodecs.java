/*
 * Lists the audio codec kinds as int constants, None being -1 and the others 0 to 8; with source
 * retention the annotation is dropped when compiled, leaving only plain int values.
 */
package com.lanvilio.aqua.talk_hub;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * * 音频编码类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AudioCodecs {
    /**
     * * 未设置
     */
    int None = -1;
    /**
     * * Ares 3
     */
    int Ares = 0;
    /**
     * * Opus
     */
    int Opus = 1;
    /**
     * * G722
     */
    int G722 = 2;
    /**
     * * G722.1
     */
    int G7221 = 3;
    /**
     * * G722.1C
     */
    int G7221c = 4;
    /**
     * * G729
     */
    int G729 = 5;
    /**
     * * AAC-LC
     */
    int Aaclc = 6;
    /**
     * * PCMU
     */
    int Pcmu = 7;
    /**
     * * PCMA
     */
    int Pcma = 8;

    /**
     * Immutable wrapper for one int, set once in the constructor; nothing here checks that it is
     * one of the constants above.
     */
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
