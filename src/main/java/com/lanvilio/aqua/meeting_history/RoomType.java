/*
 * Int codes for a room kind, with -1 as invalid; the annotation itself is dropped after compiling,
 * while its constants and the one-value Data box remain usable.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RoomType {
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
    int Virtually = 0;
    int Physics = 1;
}
