/*
 * Int codes for the chimes played on join and leave, from Off through SelfJoin and All to
 * SelfAndHost; IvrSetting defaults its chime to Invalid, which is 0.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChimeSetting {
    int Invalid = 0;
    int Off = 1;
    int SelfJoin = 2;
    int All = 3;
    int SelfAndHost = 4;

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
