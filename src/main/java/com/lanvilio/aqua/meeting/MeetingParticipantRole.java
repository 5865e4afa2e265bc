/*
 * Int constants for a participant role, from Invalid at 0 through Audience at 4. SOURCE retention
 * keeps the annotation out of compiled classes, and Data holds one such int immutably.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingParticipantRole {
    int Invalid = 0;
    int Host = 1;
    int CoHost = 2;
    int Attendee = 3;
    int Audience = 4;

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
