package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only. Values travel as plain ints, as in setSharePermission, and the constants run from
 * Invalid (0) to Multi (4).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SharePermission {
    /**
     * invalid value.
     */
    int Invalid = 0;
    /**
     * All attendees can start share, and grab share from others.
     */
    int AllGrab = 1;
    /**
     * Only host can start share, and host can authorize another attendee to grab share from current
     * share owner, or can force the authorized attendee to stop share.
     */
    int HostGrab = 2;
    /**
     * Only host can start share, and host cannot authorize another attendee to grab share,
     * and the attendee cannot grab share from others.
     */
    int HostStart = 3;
    /**
     * means multi share.
     */
    int Multi = 4;

    /**
     * Holds one value without checking its range, so ints beyond Multi are kept as given.
     */
    final class Data {
        final int mData;
        public Data(@SharePermission int data) {
            mData = data;
        }
        public @SharePermission int getData() {
            return mData;
        }
    }

}
