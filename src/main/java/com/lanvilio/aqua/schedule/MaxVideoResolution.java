/*
 * Source-retained int codes, Invalid at 0 then 1080p, 720p and 360p caps at 1 to 3; Data stores
 * one int as given.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MaxVideoResolution {
    int Invalid = 0;
    int Max1080p = 1;
    int Max720p = 2;
    int Max360p = 3;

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
