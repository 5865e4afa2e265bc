/*
 * Source-only int codes for the kind of client device, from Invalid at 0 to Unknown at 5.
 * PresenceData and OnMeetingDevice both default to Invalid.
 */
package com.lanvilio.aqua.presence;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceType {
    int Invalid = 0;
    int Desktop = 1;
    int Mobile = 2;
    int WebApp = 3;
    int IpPhone = 4;
    int Unknown = 5;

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
