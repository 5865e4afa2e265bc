/*
 * Color codes 0 to 5 for a recording banner. The RecordBannerInfo defaults, background 1 and font
 * 2, correspond to black and white here.
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//横幅背景颜色
@Retention(RetentionPolicy.SOURCE)
public @interface BannerColor {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int None = 0;
    int Black = 1;
    int White = 2;
    int Red = 3;
    int Yellow = 4;
    int Blue = 5;
}
