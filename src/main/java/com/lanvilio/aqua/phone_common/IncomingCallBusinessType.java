/*
 * Source-only int codes for how an incoming call is handled, numbered 0 (Normal) through 6
 * (CallQueue), with a Data class that carries one code.
 */
package com.lanvilio.aqua.phone_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IncomingCallBusinessType {
    int Normal = 0;
    int Forward = 1;
    int Transfer = 2;
    int RingGroup = 3;
    int Meeting = 4;
    int UserRingAll = 5;
    int CallQueue = 6;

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
