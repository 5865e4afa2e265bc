/*
 * Int codes for horizontal placement, with Left 1, Center 2 and Right 3, and 0 as Invalid; Data
 * wraps one code so it cannot change.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalPosition {
    int Invalid = 0;
    int Left = 1;
    int Center = 2;
    int Right = 3;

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
