/*
 * Source-only int typedef for watermark display modes, paired with a small immutable Data box that
 * carries one such value.
 */
package com.lanvilio.aqua.water_mark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WaterMarkDisplayType {
    /**
     * The -1 here matches the displayType default in WaterMarkConfig's no-argument constructor.
     */
    int Invalid = -1; // Invalid
    int Visible = 0; // 可见水印
    int Invisible = 1; // 不可见水印
    int VisibleAndInvisible = 2; // 可见水印&不可见水印

    public final static class Data {
        final int mData;

        /**
         * The annotation is not checked at runtime, so any int is stored unchanged.
         */
        public Data(@WaterMarkDisplayType int data) {
            this.mData = data;
        }

        public @WaterMarkDisplayType int getData() {
            return mData;
        }
    }
}
