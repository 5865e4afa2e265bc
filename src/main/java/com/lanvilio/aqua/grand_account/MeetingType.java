/*
 * Names the integer codes for meeting kinds, with 0 as invalid; Data wraps one code as a final
 * int.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingType {
    int Invalid = 0;
    int Meeting = 1;
    int Sip = 2;
    int H323 = 3;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
