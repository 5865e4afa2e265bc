/*
 * Int codes 0 to 3 for recording state. Data boxes one code so getRecordState can return it inside
 * a Response, because a generic type argument cannot be a primitive int.
 */
package com.lanvilio.aqua.meeting_control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordState {
    int Stopped = 0;
    int Starting = 1;
    int Started = 2;
    int Paused = 3;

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
