/*
 * Int codes for a bandwidth allocation mode, 0 Invalid, then quality or smoothness priority;
 * AvcVisualConfig documents its upload allocation field as this type.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AllocationMode {
    public static final int Invalid = 0;
    public static final int VideoQualityPriority = 1;
    public static final int VideoSmoothnessPriority = 2;

    /**
     * Holds one raw int without checking it is a listed mode.
     */
    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
