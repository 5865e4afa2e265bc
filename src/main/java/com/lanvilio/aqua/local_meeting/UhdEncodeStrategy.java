/*
 * Int constants for an encode strategy, checked only at compile time because SOURCE retention
 * drops the annotation from class files; Data wraps one such value immutably.
 */
package com.lanvilio.aqua.local_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UhdEncodeStrategy {
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }

    int Invalid = 0;
    int UhdFirst = 1;
    int FhdFirst = 2;
}
