/*
 * Source-retained int constants for the audio device kind, with Data boxing one such int so it can
 * be carried inside a generic Response.
 */
package com.lanvilio.aqua.common_profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioDeviceType {
    int Invalid = 0;
    int Pc = 1;
    int Phone = 2;

    public static final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
