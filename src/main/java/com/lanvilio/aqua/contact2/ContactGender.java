/*
 * Defines integer gender codes as constants of a source-retained annotation, with Invalid as -1,
 * and a Data class that holds one code immutably.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactGender {
    int Invalid = -1;
    int Secret = 0;
    int Male = 1;
    int Female = 2;
    final class Data {
        final int mData;
        public Data(final int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
