/*
 * Int codes for media direction, 0 to 3, laid out so that SendOnly | RecvOnly equals SendRecv;
 * source retention drops the annotation after compiling.
 */
package com.lanvilio.aqua.media_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaDirection {

    int Inactive = 0;

    int SendOnly = 1;

    int RecvOnly = 2;

    int SendRecv = 3;

    public final static class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
