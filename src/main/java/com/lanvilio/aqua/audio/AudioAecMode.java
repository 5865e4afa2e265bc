/*
 * Int constants for the echo-cancellation mode. getAudioAecMode returns one wrapped in Data, while
 * setAudioAecMode takes the bare int.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioAecMode {
final static int ModeDefault = 0;
final static int ModeIpvp = 1;
final static int ModeHardware = 2;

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
