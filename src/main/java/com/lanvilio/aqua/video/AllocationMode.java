/*
 * Lists the allocation mode ints, with Invalid as 0, for use with a source-only annotation; Data
 * wraps any int, unchecked, in an immutable holder.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AllocationMode {
    int Invalid = 0;
    int VideoQualityPriority = 1;
    int VideoSmoothnessPriority = 2;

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
