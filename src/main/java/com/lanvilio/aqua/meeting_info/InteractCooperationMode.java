/*
 * Gives the int codes for interaction cooperation modes, in an order that is not numeric order.
 * Source retention keeps the annotation to compile-time checks only.
 */
package com.lanvilio.aqua.meeting_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface InteractCooperationMode {
    public final static int Compatible = 0x00; //兼容移动端状态下的互动
    public final static int HighPerformance = 0x02; //移动端高性能状态下的互动
    public final static int Interactive = 0x01; //移动端正常状态下的互动
    /**
     * 0xFFFFFFFF is -1 as a Java int, so it cannot clash with the non-negative codes above.
     */
    public final static int Invalid = 0xFFFFFFFF; //不生效


    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
};
