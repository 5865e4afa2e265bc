/*
 * A source-retained annotation type grouping int constants for a transmission resolution tier,
 * ordered from Invalid at 0 up to Pixel4K at 7, with a Data holder that wraps one such value.
 */
package com.lanvilio.aqua.local_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 传输分辨率选择
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ResolutionLevel {

    /**
     * 无效值
     */
    int Invalid = 0;

    /**
     * 144P：256x144
     */
    int Pixel144 = 1;

    /**
     * 180P：320x180
     */
    int Pixel180 = 2;

    /**
     * 360P:640x360
     */
    int Pixel360 = 3;

    /**
     * 720P
     */
    int Pixel720 = 4;

    /**
     * 1080P
     */
    int Pixel1080 = 5;

    /**
     * 2K
     */
    int Pixel2K = 6;

    /**
     * 4K
     */
    int Pixel4K = 7;

    /**
     * Holds a level as a plain int; the constructor accepts any int, not only the listed
     * constants, so new Data(9).getData() returns 9.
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
