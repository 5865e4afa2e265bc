/*
 * Defines media event type codes 0, 1 and 2 in a source-only annotation, plus Data, an immutable
 * holder for one int.
 */
package com.lanvilio.aqua.event_track;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaEventType {
    int JoinMeeting = 0;
    int MeetingReport = 1;
    int LeaveMeeting = 2;

    /**
     * Its field is final and set only in the constructor, so a Data never changes after creation.
     */
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
