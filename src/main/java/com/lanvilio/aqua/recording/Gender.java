/*
 * Gender codes 0 to 3, with 0 meaning invalid. RecordingLayoutUser.mGender defaults to 0, so a
 * user left unset reads as invalid.
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//性别
@Retention(RetentionPolicy.SOURCE)
public @interface Gender {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Invalid = 0;
    int Secret = 1;
    int Male = 2;
    int Female = 3;
}
