/*
 * Source-retention annotation naming register (0) and unregister (1) as int constants; nested Data
 * holds one int and accepts any value.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OperationType {
    final static int RegisterAction = 0;
    final static int UnRegisterAction = 1;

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
