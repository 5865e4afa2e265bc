/*
 * Names the call type codes, P2p as 0 and Teams as 1. The Data class wraps one such int in an
 * object whose final field cannot change.
 */
package com.lanvilio.aqua.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallType {
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int P2p = 0;
    int Teams = 1;

}
