/*
 * Int constants 0 to 3 for barrage placement, with 0 as Invalid. SOURCE retention means only the
 * constants and the Data box survive compilation.
 */
package com.lanvilio.aqua.meeting_control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Position {
    int Invalid = 0;
    int Top = 1;
    int Medium = 2;
    int Bottom = 3;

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
