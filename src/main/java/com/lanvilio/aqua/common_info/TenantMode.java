/*
 * Names the tenant mode codes 0, 1 and 2 in a source-only annotation; declaration order differs
 * from numeric order. Data wraps any int unchecked.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TenantMode {
    public static final int Invalid = 0;
    public static final int Multi = 2;
    public static final int Single = 1;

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
