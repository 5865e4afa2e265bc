/*
 * Source-only int codes for a presence state, from Invalid at 0 through Offline at 7, and
 * PresenceData defaults to Invalid. Talking is 5 here, but in DeviceActivity it is 3.
 */
package com.lanvilio.aqua.presence;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PresenceState {
    int Invalid = 0;
    int Available = 1;
    int Away = 2;
    int Dnd = 3;
    int Focus = 4;
    int Talking = 5;
    int CustomState = 6;
    int Offline = 7;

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
