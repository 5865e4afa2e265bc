/*
 * Int constants Ipvp and Yrtc naming the audio engine, plus a Data holder that wraps one such
 * value.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioEngineType {
final static int Ipvp = 0;
final static int Yrtc = 1;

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
