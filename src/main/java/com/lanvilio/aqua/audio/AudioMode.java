/*
 * Int constants for setAudioMode. The values skip 2, so compare against the named constants rather
 * than treating them as a dense range.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioMode {
final static int ModeNormal = 0;
final static int ModeRing = 1;
final static int ModeCommunication = 3;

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
