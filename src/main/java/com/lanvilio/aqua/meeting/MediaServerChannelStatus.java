/*
 * Gives int codes for media server reconnection status: 0 is Invalid, and trying, succeeded and
 * failed are 1 to 3. Data wraps a single code without checking its range.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaServerChannelStatus {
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
    int ReconnectTrying = 1;
    int ReconnectSucceed = 2;
    int ReconnectFailed = 3;
}
