/*
 * Defines four int codes for the meeting type; 0 is the default that MeetingRecordInfo stores. A
 * Data class wraps one code, and with SOURCE retention only tools check the annotation.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingType {
         int Invalid = 0;    /* 未知 */
         int Meeting = 1;    /* 会议 */
         int Webinar = 2;    /* 研讨会 */
         int Audio = 3;    /* 语音会议 */

    final class Data {
        final int mData;

        public Data(@MeetingType int value) {
            mData = value;
        }

        public @MeetingType int getData() {
            return mData;
        }
    }
}
