/*
 * Lists the hardware type ints accepted by VideoProfile.setHardwareType and wrapped by Data for
 * getHardwareType.
 */
package com.lanvilio.aqua.video_profile;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        HardwareType.Invalid,
        HardwareType.Qualcomm,
        HardwareType.Mtk,
        HardwareType.Rk
})
@Retention(RetentionPolicy.SOURCE)
@SuppressWarnings("WeakerAccess")
public @interface HardwareType {
    // Unlike DevicePerformanceLevel, Invalid here is 0, so an unset int field reads as Invalid;
    // the valid values go by number, not by the order declared.
    int Invalid = 0;
    int Qualcomm = 2;
    int Mtk = 1;
    int Rk = 3;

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
