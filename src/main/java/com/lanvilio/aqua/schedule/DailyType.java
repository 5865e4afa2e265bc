/*
 * Defines daily repeat type codes, Invalid 0, Each 1 and Weekday 2, as int constants on a
 * source-only annotation.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DailyType {
    int Invalid = 0x0,
        Each = 0x1,
        Weekday = 0x2;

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
