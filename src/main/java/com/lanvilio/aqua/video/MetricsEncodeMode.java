/*
 * Names hardware and software encode modes as the ints 1 and 2, with Data boxing one value. No
 * member is 0, so an int field left at its default holds no valid mode.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MetricsEncodeMode.EncHard,
        MetricsEncodeMode.EncSoft
})
@Retention(RetentionPolicy.SOURCE)
public @interface MetricsEncodeMode {
    int EncHard = 1;
    int EncSoft = 2;
    final class Data {
        final int mData;
        public Data(@MetricsEncodeMode int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
