/*
 * Source-retention annotation listing network types 0 to 2 as int constants; nested Data boxes one
 * int and accepts any value.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NetworkType {
    final static int Invalid = 0;
    final static int Inner = 1;
    final static int Edge = 2;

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
