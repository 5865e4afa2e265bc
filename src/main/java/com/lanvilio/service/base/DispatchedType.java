/*
 * A source-retained annotation holding the int constants Master (0) and Slave (1), plus a nested
 * Data class that wraps one int set at construction.
 */
package com.lanvilio.service.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DispatchedType {
    int Master = 0;
    int Slave = 1;

    final class Data {
        final int mData;

        public Data(final int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
