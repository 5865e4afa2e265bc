/*
 * Names phone audio occupancy codes: None 0, SystemCall 1 and AppCall 2. Data wraps one code as a
 * final int.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhoneAudioOccupancy {
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int None = 0;
    int SystemCall = 1;
    int AppCall = 2;

}
