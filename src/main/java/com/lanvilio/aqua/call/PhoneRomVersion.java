/*
 * Names phone ROM version codes: Unknow 0, V1 1, V2 2 and V31 3. The code for V31 is therefore 3,
 * not 31.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhoneRomVersion {
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int Unknow = 0;
    int V1 = 1;
    int V2 = 2;
    int V31 = 3;

}
