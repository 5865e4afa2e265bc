/*
 * Int codes for signal quality, from Bad at 1 to Good at 3, returned by
 * DoubleChannel.getSignalsLevel; no code is 0, so an int left at zero matches none.
 */
package com.lanvilio.aqua.double_channel;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SignalLevel.Bad, SignalLevel.Normal, SignalLevel.Good})
@Retention(RetentionPolicy.SOURCE)
public @interface SignalLevel {
    /**
     * Bad.<br/>
     * Normal.<br/>
     * Good.<br/>
     */
    int Bad = 1;
    int Normal = 2;
    int Good = 3;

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
