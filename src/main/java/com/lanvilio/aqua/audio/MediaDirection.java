/*
 * Encodes media direction as 0 for inactive, 1 for send only, 2 for receive only and 3 for both;
 * the values line up with bits, since SendOnly | RecvOnly gives 3, the SendRecv code.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaDirection {

    /**
     * 无收发流
     */
    int Inactive = 0;

    /**
     * 发流
     */
    int SendOnly = 1;

    /**
     * 收流
     */
    int RecvOnly = 2;

    /**
     * 收发流
     */
    int SendRecv = 3;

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
