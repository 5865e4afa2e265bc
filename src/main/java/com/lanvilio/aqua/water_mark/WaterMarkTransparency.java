/*
 * Source-only int typedef for watermark transparency levels, with an immutable Data box holding a
 * single value.
 */
package com.lanvilio.aqua.water_mark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WaterMarkTransparency {
    /**
     * The -1 here matches the transparency default in WaterMarkConfig's no-argument constructor.
     */
    int Invalid = -1; // Invalid
    int Light = 0; // 低
    int Standard = 1; // 中
    int Dark = 2; // 深

    public final static class Data {
        final int mData;

        /**
         * The annotation has SOURCE retention, so nothing checks the int passed in at runtime.
         */
        public Data(@WaterMarkTransparency int data) {
            this.mData = data;
        }

        public @WaterMarkTransparency int getData() {
            return mData;
        }
    }
}
