/*
 * Names three int call modes, NotSupport 0, Mobile 1 and Meeting 2, kept only in source; Data
 * wraps one value as an object.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallMode {
    final int NotSupport = 0;
    final int Mobile = 1;
    final int Meeting = 2;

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
