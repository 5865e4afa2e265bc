/*
 * Two int constants, Stopped as 0 and Started as 1, for a check-in's state; @IntDef with source
 * retention lets lint check them, and Data wraps one value.
 */
package com.lanvilio.aqua.meeting_users;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CheckInStatus.Stopped, CheckInStatus.Started})
@Retention(RetentionPolicy.SOURCE)
public @interface CheckInStatus {
    int Stopped = 0;
    int Started = 1;

    final class Data {
        final int mData;

        public Data(@CheckInStatus int data) {
            mData = data;
        }

        public @CheckInStatus
        int getData() {
            return mData;
        }
    }
}
