/*
 * Source-retained int constants for a call mode, plus Data, a final wrapper boxing one int that is
 * read back through getData.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallMode {
    int NotSupport = 0;
    int Mobile = 1;
    int Meeting = 2;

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
