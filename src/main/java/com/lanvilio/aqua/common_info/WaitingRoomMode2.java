/*
 * Names the waiting room mode codes 0, 1 and 2 in a source-only annotation, together with a Data
 * class that wraps one int without checking it against those constants.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WaitingRoomMode2 {
    public static final int All = 0;
    public static final int Invited = 1;
    public static final int TrunkIpList = 2;

    public static final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }
}
