/*
 * Source-only int codes for what a device is doing, from Invalid at 0 through Offline at 6.
 * OnMeetingDevice starts its activity at Invalid. Data wraps one code.
 */
package com.lanvilio.aqua.presence;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceActivity {
    int Invalid = 0;
    int Available = 1;
    int Away = 2;
    int Talking = 3;
    int Meeting = 4;
    int Sharing = 5;
    int Offline = 6;

    final class Data {
        final int data;

        public Data(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }
}
