/*
 * Int codes for a background color, with 0 as Invalid and None, which is 5, as a code separate
 * from Invalid; Data wraps one code so it cannot change.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackgroundColor {
    int Invalid = 0;
    int Red = 1;
    int Yellow = 2;
    int Blue = 3;
    int Black = 4;
    int None = 5;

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
