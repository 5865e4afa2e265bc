/*
 * Integer codes for a video resolution limit, kept only in source by SOURCE retention; Data holds
 * one code without checking its range.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoResolutionLimit {
    public static final int Invalid = 0;

    public static final int Limit1080p = 1;

    public static final int Limit720p = 2;

    public static final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
