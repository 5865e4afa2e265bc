/*
 * Defines three source-only int codes for a storage location and a Data class that wraps one code,
 * fixed at construction. With SOURCE retention, only tools see the annotation; at runtime these
 * are plain ints.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingStorageType {
         int Invalid = 0;    /* 未知 */
         int Global = 1;    /* 终端目录 */
         int Account = 2;    /* 账号目录 */

    final class Data {
        final int mData;

        public Data(@MeetingStorageType int value) {
            mData = value;
        }

        public @MeetingStorageType int getData() {
            return mData;
        }
    }
}
