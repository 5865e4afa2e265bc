/*
 * Classes microphone gain as normal 0, low 1 or high 2; normal comes first and high after low, so
 * comparing codes numerically does not rank gain level.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MicGainStatus {

    /**
     * Normal
     */
    int GainNormal = 0;

    /**
     * 偏低
     */
    int GainLower = 1;

    /**
     * 偏高
     */
    int GainUpper = 2;

    final class Data {
        final int mData;

        public Data(int value) {
            this.mData = value;
        }

        public int getData() {
            return mData;
        }
    }
}
