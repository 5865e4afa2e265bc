/*
 * Defines three int codes for a record file's kind and a Data class whose wrapped code is final.
 * With SOURCE retention, any int passes at runtime.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordFileType {
         int Invalid = 0;    /* 未知 */
         int RecordFile = 1;    /* 下载的录制文件 */
         int PlayableFile = 2;    /* 可以直接播放的文件 */

    final class Data {
        final int mData;

        public Data(@RecordFileType int value) {
            mData = value;
        }

        public @RecordFileType int getData() {
            return mData;
        }
    }
}
