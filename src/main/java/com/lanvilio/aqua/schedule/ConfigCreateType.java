/*
 * Defines config creation type codes, Invalid 0 through Enterprise 3, as int constants on a
 * source-only annotation.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConfigCreateType {
    int Invalid = 0x0,
        Admin = 0x1,
        Personal = 0x2,
        Enterprise = 0x3;

    /**
     * Holds one int fixed at construction and never checks it against the four constants.
     */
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
