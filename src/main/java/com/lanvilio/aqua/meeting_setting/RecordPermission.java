package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only. Values travel as plain ints, as in setRecordPermission and RecordSetting.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordPermission {
    /**
     * invalid data.
     */
    int Invalid = 0;
    /**
     * meeting host(means user with role of host can record meeting).
     */
    int Host = 1;
    /**
     * all participants(means user can record meeting).
     */
    int All = 2;
    /**
     * designated the user that record.
     */
    int Assigned = 3;

    /**
     * Holds one value without checking its range.
     */
    final class Data {
        final int mData;
        public Data(@RecordPermission int data) {
            mData = data;
        }
        public @RecordPermission int getData() {
            return mData;
        }
    }

}
