/*
 * Source-retained int constants for how a schedule is booked, 0 being Invalid and the other two
 * documented above each value; Data wraps one such int and never checks it.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScheduledMode {

    /**
     * 无效预定模式
     */
    int Invalid = 0;
    /**
     * 循环预定模式
     */
    int Free = 1;
    /**
     * 单次预定模式
     */
    int Temp = 2;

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
