/*
 * Int codes 0 to 4 for a recording's stage; the source-only annotation is dropped after compiling,
 * but its constants and the Data wrapper for one value stay usable.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    final class Data {
        final int mData;

        public Data(int mData) {
            this.mData = mData;
        }

        public int getData() {
            return mData;
        }
    }

    int Recording = 0;
    int Recorded = 1;
    int Transcoding = 2;
    int Transcoded = 3;
    int TranscodeReady = 4;
}
