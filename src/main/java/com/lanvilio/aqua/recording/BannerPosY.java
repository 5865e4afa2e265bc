/*
 * Vertical placement codes for a recording banner, 0 top to 2 bottom. RecordBannerInfo.mPosY
 * defaults to 2, which is bottom here.
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//横幅Y坐标
@Retention(RetentionPolicy.SOURCE)
public @interface BannerPosY {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Top = 0;
    int Center = 1;
    int Bottom = 2;
}
