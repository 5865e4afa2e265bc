/*
 * Int constants for a channel's direction: Send 1, Recv 2 and Both 3, plus a Data holder that
 * wraps one int.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChannelOrient {
    int Send = 1;
    int Recv = 2;
    int Both = 3;
    final class Data {
        final int mData;

        public Data(int value) { this.mData = value; }

        public int getData() {
            return mData;
        }
    }
}
