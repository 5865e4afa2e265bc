/*
 * Names the int codes for CTI versions, Invalid 0, then V1 1, V2 2 and V31 3, as constants on a
 * source-retention annotation with a small int wrapper class.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CtiVersion {
    final class Data
    {
        public Data(int data){
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }

    int Invalid = 0;

    int V1 = 1;

    int V2 = 2;

    int V31 = 3;

}
