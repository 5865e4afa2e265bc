/*
 * Source-retained int gender codes, from Invalid at zero to Female at three, with Data boxing one
 * such int as an object.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactGender {
    int Invalid = 0;
    int Secret = 1;
    int Male = 2;
    int Female = 3;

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
