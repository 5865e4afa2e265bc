/*
 * Source-only int typedef for watermark font sizes, with an immutable Data box that holds one
 * value.
 */
package com.lanvilio.aqua.water_mark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WaterMarkFontSize {
    /**
     * The -1 here matches the fontSize default that WaterMarkConfig starts with.
     */
    int Invalid = -1; // Invalid
    int Large = 0; // 大
    int Medium = 1; // 中
    int Small = 2; // 小

    public final static class Data {
        final int mData;

        /**
         * The value is stored without validation; the annotation only guides tooling.
         */
        public Data(@WaterMarkFontSize int data) {
            this.mData = data;
        }

        public @WaterMarkFontSize int getData() {
            return mData;
        }
    }
}
