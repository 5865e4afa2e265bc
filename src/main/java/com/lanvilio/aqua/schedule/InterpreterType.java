/*
 * Source-retained int constant set with one value, Cloud at 0, plus a Data class that wraps a
 * single int.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InterpreterType {
    int Cloud = 0;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
