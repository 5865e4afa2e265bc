/*
 * Gives three integer levels for echo cancellation: off at 0, normal at 1 and enhanced at 2, as
 * compile-time constants plus a wrapper for one value.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EchoCancellation {

    /**
     * 关闭回声抵消
     */
    int Off = 0;

    /**
     * 普通回声抵消
     */
    int Normal = 1;

    /**
     * 增强回声抵消
     */
    int Enhance = 2;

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
