/*
 * Declares source-only int constants for call direction, with 0 for incoming and 1 for outgoing,
 * plus a final Data class that holds one such value.
 */
package com.lanvilio.aqua.phone_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallDirection {
    int Incoming = 0;//呼入
    int Outgoing = 1;//呼出

    final class Data {
        final int data;

        public Data(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }
}
