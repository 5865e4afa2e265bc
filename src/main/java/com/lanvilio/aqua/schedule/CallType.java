/*
 * Int codes for call kinds, 0 Invalid through 3 ThirdParty, via a source-only annotation; CallRule
 * documents its call type field as this type.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallType {
    public static final int Invalid = 0;
    public static final int Meeting = 1;
    public static final int Phone = 2;
    public static final int ThirdParty = 3;

    /**
     * Wraps an int as given, so unlisted values pass through unchanged.
     */
    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
