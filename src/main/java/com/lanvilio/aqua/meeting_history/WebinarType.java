/*
 * Int codes for a webinar kind, with -1 as invalid; the annotation is dropped after compiling,
 * while its constants and the Data wrapper remain usable.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebinarType {
    final class Data {
        final int mData;

        public Data(int mData) {
            this.mData = mData;
        }

        public int getData() {
            return mData;
        }
    }

    int Invalid = -1;
    int LargeScaleWebinar = 0;
    int WebinarRoom = 1;
}
