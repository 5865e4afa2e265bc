/*
 * Int codes for the meeting profile held in PlanInfo.mProfile, which the no-argument constructor
 * leaves at 0, Invalid.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会议模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Profile {
    /** 无效类型 */
    int Invalid = 0;
    /** 普通会议 */
    int Normal = 1;
    /** 教学 */
    int Education = 2;
    /** 研讨会 */
    int Seminar = 3;

    /**
     * Data holds any int unchecked, such as 4, which no constant names.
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
