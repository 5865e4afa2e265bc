/*
 * Horizontal placement codes for a recording banner, 0 left to 2 right. RecordBannerInfo.mPosX
 * defaults to 1, which is center here.
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//横幅X坐标
@Retention(RetentionPolicy.SOURCE)
public @interface BannerPosX {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Left = 0;
    int Center = 1;
    int Right = 2;
}
