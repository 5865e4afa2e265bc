/*
 * Int codes for a font color, with 0 as Invalid; unlike BackgroundColor, code 5 here is White
 * rather than None, so the two sets cannot be swapped.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FontColor {
    int Invalid = 0;
    int Red = 1;
    int Yellow = 2;
    int Blue = 3;
    int Black = 4;
    int White = 5;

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
