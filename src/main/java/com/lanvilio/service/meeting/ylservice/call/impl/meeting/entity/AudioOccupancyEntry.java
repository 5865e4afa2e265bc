/*
 * Source-retention constants 0, 1 and 2 name what is holding audio, and the nested Data class
 * wraps one such int in an immutable holder.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioOccupancyEntry {
    int None = 0;
    int SystemCall = 1;
    int AppCall = 2;

    /**
     * Data's field is final and has no setter, so the value passed to its constructor never
     * changes.
     */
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
