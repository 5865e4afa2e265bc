/*
 * Two int usage codes, Cloud 0 and Local 1, on a source-retention annotation, with Data boxing one
 * code unchecked.
 */
package com.lanvilio.aqua.media_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ClientUsageType {
    int Cloud = 0;
    int Local = 1;

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
