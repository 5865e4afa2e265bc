/*
 * Int constants for a line status: 0 idle, 1 ringing, 2 talking. They are checked only at compile
 * time, and Data wraps one such int immutably.
 */
package com.lanvilio.aqua.pstn_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//线路状态
@Retention(RetentionPolicy.SOURCE)
public @interface LineStatus {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Idle = 0;
    int Ringing = 1;
    int Talking = 2;
}
