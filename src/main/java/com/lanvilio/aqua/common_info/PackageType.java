/*
 * Source-retention annotation naming base (0) and value-add (1) as int constants; nested Data
 * wraps one int with no range check.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PackageType {
    final static int Base = 0;
    final static int ValueAdd = 1;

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
