/*
 * Source-retained int codes from Invalid at 0 through Max512k at 7, ordered from the highest cap
 * to the lowest; Data wraps one such int without range checking.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MaxBandwidth {
    int Invalid = 0;
    int Max4m = 1;
    int Max3m = 2;
    int Max2m = 3;
    int Max1Dot5m = 4;
    int Max1m = 5;
    int Max768k = 6;
    int Max512k = 7;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
