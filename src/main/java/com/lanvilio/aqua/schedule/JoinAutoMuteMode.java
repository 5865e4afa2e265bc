/*
 * Source-retained int codes for the join auto-mute mode, 0 through 2, and a Data class whose
 * constructor stores any int unchecked.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JoinAutoMuteMode {
    int Close = 0;
    int Opened = 1;
    int AutoMuteOverSixUsers = 2;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
