/*
 * Source-retained int codes for hardware kinds, Invalid as 0 through Rk as 3, with Data holding
 * one code in a final int field.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HardwareType {

    int Invalid = 0;
    int Mtk = 1;

    int Qualcomm = 2;//高通

    int Rk = 3;//瑞芯微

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
