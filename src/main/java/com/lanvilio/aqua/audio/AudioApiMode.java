/*
 * Int constants for the audio API mode, with ModeDefault as 0. getAudioApiMode returns one wrapped
 * in Data, while setAudioApiMode takes the plain int.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioApiMode {
final static int ModeDefault = 0;
final static int ModeOpenSL = 1;
final static int ModeJavaApi = 2;
final static int ModeAAudio = 3;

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
