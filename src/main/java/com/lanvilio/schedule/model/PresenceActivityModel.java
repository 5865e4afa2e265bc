/*
 * Lists presence activity values as int constants 0 to 8 in a source-only annotation that the
 * compiler drops; Data wraps one int without checking it against this range.
 */
package com.lanvilio.schedule.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PresenceActivityModel {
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
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
