/*
 * Annotation kept only in source, holding meeting type codes 1 to 3 with 0 as invalid, unlike
 * ConfRole and ConferenceRoomType, which use -1 for invalid.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会议类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ConferenceType {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Invalid = 0;
    int Vmr = 1; // VMR
    int Scheduled = 2; // Scheduled
    int MeetingNow = 3; // 随时开会

}
