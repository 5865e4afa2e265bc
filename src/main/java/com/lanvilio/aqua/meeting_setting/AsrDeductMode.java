/*
 * Int codes for the subtitle deduct mode; AsrSetting defaults to Duration, which is 0, and Data
 * wraps one code so it cannot change.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AsrDeductMode {
    int Duration = 0;
    int Concurrence = 1;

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
