/*
 * Wraps a single RecordPermission code that says who may record the meeting, with a getter, a
 * chaining setter and toString.
 */
package com.lanvilio.aqua.meeting_setting;

public final class RecordSetting {
    /**
     * Starts at RecordPermission.Invalid (0); the setter stores any int, for example 3 for
     * Assigned.
     */
    private int mRecordPermission = RecordPermission.Invalid;

    public RecordSetting() {
    }

    public RecordSetting(
            int recordPermission) {
        this.mRecordPermission = recordPermission;
    }

    @Override
    public String toString() {
        return "RecordSetting{" +
        "recordPermission=" + mRecordPermission + "," +
        "}";
    }

    public int getRecordPermission() {
        return mRecordPermission;
    }

    public RecordSetting setRecordPermission(int recordPermission) {
        this.mRecordPermission = recordPermission;
        return this;
    }

}
