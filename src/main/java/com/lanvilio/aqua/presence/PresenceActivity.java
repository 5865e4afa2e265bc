/*
 * Source-only int codes for a presence activity, from Invalid at 0 through Offline at 8, and
 * PresenceData starts at Invalid. The numbering differs from DeviceActivity: Meeting is 6 here but
 * 4 there.
 */
package com.lanvilio.aqua.presence;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PresenceActivity {
    int Invalid = 0;
    int Available = 1;
    int Away = 2;
    int Dnd = 3;
    int Focus = 4;
    int Phone = 5;
    int Meeting = 6;
    int Sharing = 7;
    int Offline = 8;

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
