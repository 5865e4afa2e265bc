/*
 * Int codes for how a recurrence ends: never, after a count, or on a date; the annotation is
 * dropped after compiling.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 循环结束类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RangeType {
    /** 无效类型 */
    int Invalid = 0;
    /** 永远循环 */
    int Forever = 1;
    /** 循环次数 */
    int Times = 2;
    /** 在指定的日期结束 */
    int Until = 3;


    /**
     * Data wraps one code with no range check.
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
