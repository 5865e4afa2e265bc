/*
 * Profile codes are Video 0 and Audio 3; the values skip 1 and 2, so compare against the constants
 * rather than assume a contiguous range.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConferenceProfile {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
    int Video = 0;
    int Audio = 3;
}
