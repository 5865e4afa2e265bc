/*
 * Source-retained int codes, Invalid at 0 and three resolution caps at 1 to 3; Data holds one int
 * and accepts values outside that range.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MaxSecondaryFlowResolution {
    int Invalid = 0;
    int Max1080p30fps = 1;
    int Max720p30fps = 2;
    int Max1080p15fps = 3;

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
