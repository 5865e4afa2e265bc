/*
 * Names media server kinds as ints 0 to 3. Meeting.getAttendMediaServerType returns the Data
 * wrapper, and its getData gives the raw int to compare against these constants.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaServerType {
    final class Data {
        final int mData;

        public Data(int value) {
            mData = value;
        }

        public int getData() {
            return mData;
        }
    }

    int Invalid = 0;
    int Unknown = 1;
    int Cloud = 2;
    int Inner = 3;
}
