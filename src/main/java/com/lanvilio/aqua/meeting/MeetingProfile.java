/*
 * Int constants for the meeting profile: Invalid is -1, and the named values are 0, 2 and 3, with
 * no constant for 1. Data wraps one int.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingProfile {
    int Invalid = -1;
    int VideoMeeting = 0;
    int WebinarMeeting = 2;
    int AudioMeeting = 3;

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
