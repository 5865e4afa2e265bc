/*
 * Int codes for the RTSP service state, Started 0 and Stopped 1, marked by a source-only
 * annotation; Data wraps one int.
 */
package com.lanvilio.aqua.rtsp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServiceStatus {
    public static final int Started = 0;
    public static final int Stopped = 1;

    /**
     * Data stores any int as given, without checking it against these codes.
     */
    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
