/*
 * Int codes 0 to 4 for live-stream platforms, with 0 as Invalid. Data boxes one code so
 * getLiveStreamPlatforms can return them as list elements, because a generic list cannot hold a
 * primitive int.
 */
package com.lanvilio.aqua.meeting_control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamPlatform {
    int Invalid = 0;
    int Aliyun = 1;
    int Youtube = 2;
    int ThirdParty = 3;
    int Lanvilio = 4;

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
