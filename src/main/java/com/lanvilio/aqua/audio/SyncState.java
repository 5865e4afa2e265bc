/*
 * Names the two SFU timestamp sync modes as int constants, 0 and 1, kept only in source. Data
 * wraps one such int in an immutable holder.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SFU时间戳同步状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SyncState {
    /**
     * 非同步
     */
    int Normal = 0;
    /**
     * 同步
     */
    int FollowAudio = 1;

    /**
     * Accepts any int, not only 0 or 1.
     */
    final class Data {
        /*package*/ final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
