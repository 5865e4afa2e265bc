/*
 * Integer codes 0 to 3 for stroke thickness, where 0 is Linear. The annotation is discarded at
 * compile time.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 笔粗细
@Retention(RetentionPolicy.SOURCE)
public @interface PenSize {
    int Linear = 0;
    int Small = 1;// 小号
    int Middle = 2;// 中号
    int Big = 3;// 大号

    /**
     * Wraps one size code immutably, without checking its range.
     */
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }
        public int getData() {
            return this.mData;
        }
    }
}
