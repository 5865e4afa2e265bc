/*
 * Gives names to the two target subtype codes, 0 and 1, in a source-only annotation, and adds a
 * Data class that wraps one int without checking it.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TargetSubType {
    public static final int Enterprise = 0;
    public static final int Personal = 1;

    public static final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }
}
