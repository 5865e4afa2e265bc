/*
 * Int codes 0 to 4 for the chat client's connection and sync state; the source-only annotation is
 * dropped after compiling, while its constants and Data wrapper stay usable.
 */
package com.lanvilio.aqua.meeting_im;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingImClientStatus {
    final class Data {
        final int mData;

        public Data(int mData) {
            this.mData = mData;
        }

        public int getData() {
            return mData;
        }
    }

    int Idle = 0;
    int Connecting = 1;
    int Syncing = 2;
    int SyncFinish = 3;
    int Disconnected = 4;
}
