/*
 * Names hardware and software decode modes as the ints 1 and 2, with Data boxing one value. No
 * member is 0, so an int field left at its default holds no valid mode.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MetricsDecodeMode.DecHard,
        MetricsDecodeMode.DecSoft
})
@Retention(RetentionPolicy.SOURCE)
public @interface MetricsDecodeMode {
    int DecHard = 1;
    int DecSoft = 2;
    final class Data {
        final int mData;
        public Data(@MetricsDecodeMode int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
