/*
 * Int constants for recurrence kinds, from ByDay at 0 up to None at 6. Because None is last rather
 * than 0, a zeroed int means ByDay. Data wraps one such int.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingRecurrenceType {
    int ByDay = 0;
    int ByWeek = 1;
    int ByMouthDay = 2;
    int ByMouth = 3;
    int ByYearDay = 4;
    int ByYear = 5;
    int None = 6;

    final class Data {
        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }

        final int mData;
    }

}
