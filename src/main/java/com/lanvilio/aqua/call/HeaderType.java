/*
 * Names header type codes, of which only NotDiversion (0) exists. CallParams keeps a list of the
 * Data wrapper for these codes.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HeaderType {
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int NotDiversion = 0;

}
