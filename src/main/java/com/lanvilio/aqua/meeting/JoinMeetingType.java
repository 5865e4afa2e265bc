/*
 * Lists int codes 0 through 4 for how a meeting is joined, with 0 as Invalid. SOURCE retention
 * drops the annotation after compilation, and Data boxes one code as an object.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JoinMeetingType {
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
    int ActiveJoin = 1;
    int P2pUpgrade = 2;
    int InviteJoin = 3;
    int InviteJoinByAutoAnswer = 4;
}
