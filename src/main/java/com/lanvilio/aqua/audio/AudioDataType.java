/*
 * Int constants classifying audio streams, Mic through Spk as 0 to 4. Data wraps one value so it
 * can be passed with a type.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioDataType {
final static int Mic = 0;
final static int Share = 1;
final static int Reverse = 2;
final static int Other = 3;
final static int Spk = 4;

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
