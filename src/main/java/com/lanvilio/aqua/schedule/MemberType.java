/*
 * Source-retained int codes Invalid (0), Insider (1) and Outsider (2); Data stores whichever int
 * its constructor receives.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MemberType {
    int Invalid = 0;
    int Insider = 1;
    int Outsider = 2;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
