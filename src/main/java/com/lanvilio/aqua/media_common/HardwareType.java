/*
 * Int codes for hardware platforms, with Invalid as 0; source retention drops the annotation after
 * compilation while the constants stay inlinable ints.
 */
package com.lanvilio.aqua.media_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HardwareType {

    /**
     * 无效
     */
    int Invalid = 0;

    /**
     * mtk
     */
    int Mtk = 1;

    /**
     * 高通
     */
    int Qualcomm = 2;

    /**
     * rockchip
     */
    int Rk = 3;

    /**
     * Holds any int, including codes outside the list.
     */
    public final static class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
