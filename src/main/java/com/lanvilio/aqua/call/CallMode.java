/*
 * Integer call-mode constants, Software 0 and Phone 1, kept in a source-retained annotation type
 * that also nests Data, an immutable int wrapper.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallMode {
    int Software = 0;

    int Phone = 1;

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
