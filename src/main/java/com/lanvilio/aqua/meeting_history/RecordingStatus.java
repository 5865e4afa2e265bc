/*
 * Defines four int codes for a recording's state and a Data class whose value is fixed at
 * construction. The annotation has SOURCE retention, so nothing rejects other ints at runtime.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordingStatus {
    int Invalid = 0;  /* 无效 */
    int Recording = 1;  /* 录制中 */
    int Failed = 2;  /* 录制失败 */
    int Success = 3;  /* 录制成功 */

    final class Data {
        final int mData;

        public Data(@RecordingStatus int value) {
            mData = value;
        }

        public @RecordingStatus int getData() {
            return mData;
        }
    }
}
