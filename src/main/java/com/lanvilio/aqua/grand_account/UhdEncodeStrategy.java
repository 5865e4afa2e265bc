/*
 * Integer codes for the ultra-high-definition encode strategy, with a Data holder. UhdConfig
 * starts with 0, which is Invalid here, until a strategy is set.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.annotation.IntDef(flag = true, value = { UhdEncodeStrategy.Invalid, UhdEncodeStrategy.UhdFirst, UhdEncodeStrategy.FhdFirst})
@Retention(RetentionPolicy.SOURCE)
public @interface UhdEncodeStrategy {

    int Invalid = 0x00000000;

    int UhdFirst = 0x00000001;

    int FhdFirst = 0x00000002;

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
