/*
 * Names Pstn call modes as int codes, with SOURCE retention dropping the annotation after
 * compiling.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PstnCallMode {

    //第三方
    int ThirdParty = 1;
    int Lanvilio = 0;


    /**
     * Negative, so it cannot collide with the other two codes, 0 and 1.
     */
    int Invalid = -1;

    final class Data {
        final int mData;

        public Data(final int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
