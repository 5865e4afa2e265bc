/*
 * Names custom info type codes 0 to 3, with Unknow as 0. Data holds one code in a final int that
 * cannot change after construction.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomInfoType {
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
    int AplMediaCtrl = 1;
    int MediaCtrl = 2;
    int AplAudioRecordCtrl = 3;

}
