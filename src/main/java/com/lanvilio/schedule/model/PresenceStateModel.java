/*
 * Lists presence state values as int constants 0 to 7 in a source-only annotation that does not
 * survive compilation; Data holds one int without validation.
 */
package com.lanvilio.schedule.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PresenceStateModel {
    int Invalid = 0;
    int Available = 1;
    int Away = 2;
    int Dnd = 3;
    int Focus = 4;
    int Talking = 5;
    int CustomState = 6;
    int Offline = 7;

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
