/*
 * Int codes for how often a plan repeats, matching PlanInfo.mRecurrenceType, which the no-argument
 * constructor sets to 0, Invalid.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 循环类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecurrenceType {
    /** 无效类型 */
    int Invalid = 0;
    /** 普通-一次性 */
    int Normal = 1;
    /** 每天 */
    int Daily = 2;
    /** 每周 */
    int Weekly = 3;
    /** 每月 */
    int Monthly = 4;

    /**
     * Data keeps its code unchanged; getData returns exactly what the constructor took.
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
