/*
 * Defines creation kinds as ints starting with Vmr at 0, unlike the other code sets in this
 * package, which reserve 0 for Invalid. Data wraps one code.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingCreateType {
    final class Data {
        final int mData;

        public Data(int value) {
            mData = value;
        }

        public int getData() {
            return mData;
        }
    }

    int Vmr = 0;
    int Scheduled = 1;
    int MeetingNow = 2;
}
