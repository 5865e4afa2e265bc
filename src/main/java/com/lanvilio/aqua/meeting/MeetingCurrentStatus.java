/*
 * Lists meeting run states as ints 0 to 2, with 0 as Invalid. SOURCE retention keeps the
 * annotation out of compiled classes, and Data wraps a code.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingCurrentStatus {
    final class Data {
        final int mData;

        public Data(int value) {
            mData = value;
        }

        public int getData() {
            return mData;
        }
    }

    int Invalid = 0;
    int Started = 1;
    int Stopped = 2;
}
