/*
 * Source-retention annotation naming auto-mute modes 0 to 2 as int constants; nested Data wraps
 * one int without any range check.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JoinAutoMuteMode {
    final static int Close = 0;
    final static int Opened = 1;
    final static int AutoMuteOverSixUsers = 2;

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
