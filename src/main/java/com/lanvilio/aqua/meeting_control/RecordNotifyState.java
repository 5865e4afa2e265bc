/*
 * Int codes 0 to 2 for recording notice visibility. Data boxes one code so getRecordNotifyState
 * can return it inside a Response.
 */
package com.lanvilio.aqua.meeting_control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordNotifyState {
    int Hidden = 0;
    int Showing = 1;
    int Closed = 2;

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
