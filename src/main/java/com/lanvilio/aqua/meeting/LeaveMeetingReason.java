/*
 * Defines int codes 0 to 10 for why a meeting was left, with 0 as Invalid and 9 as Other. SOURCE
 * retention limits the annotation to compile-time checks, and Data wraps one code so it can travel
 * as an object.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LeaveMeetingReason {
    final class Data {
        final int mData;

        public Data(int value) {
            mData = value;
        }

        public int getData() {
            return mData;
        }
    }

    int Invalid = 0;
    int Leave = 1;
    int RemoveByHost = 2;
    int PassiveOffline = 3;
    int Offline = 4;
    int NetworkDisconnect = 5;
    int UsbKeyDisconnect = 6;
    int ProgramExit = 7;
    int EndByHost = 8;
    int Other = 9;
    int InviteLeave = 10;
}
