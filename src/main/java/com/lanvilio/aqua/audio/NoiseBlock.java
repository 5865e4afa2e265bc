/*
 * Sets noise suppression strength with codes that run from 0 for off through low, middle and high
 * to 4 for enhanced, each a compile-time int, and Data wraps one chosen code.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NoiseBlock {

    /**
     * 关闭降噪
     */
    int Off = 0;

    /**
     * 低
     */
    int Low = 1;

    /**
     * 中
     */
    int Middle = 2;

    /**
     * 高
     */
    int High = 3;

    /**
     * 增强
     */
    int Enhance = 4;

    final class Data {
        final int mData;

        public Data(int value) {
            this.mData = value;
        }

        public int getData() {
            return mData;
        }
    }
}
