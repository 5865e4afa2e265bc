package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only, so values travel as plain ints. Invalid (0) is also the default held by
 * MeetingSettingData.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SafeMode {
    /**
     * invalid safe mode, not configured it.
     */
    int Invalid = 0;
    /**
     * Pause All Activities, pause screen shares, public chats, and all attendees' cameras and
     * microphones, but keep the meeting running.
     */
    int PauseAllActivities = 1;
    /**
     * Teaching mode, will lock the share mode only for host control.
     */
    int Teaching = 2;
    /**
     * private meeting mode.
     */
    int PrivateMeeting = 3;

    /**
     * Holds one value without checking its range.
     */
    final class Data {
        final int mData;
        public Data(@SafeMode int data) {
            mData = data;
        }
        public @SafeMode int getData() {
            return mData;
        }
    }

}
