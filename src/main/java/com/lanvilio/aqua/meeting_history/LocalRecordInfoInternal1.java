/*
 * Holds one flat local-recording entry with the same shape as LocalRecordInfoInternal, except that
 * an empty-by-default meeting id string replaces the int record id. Fields are set through either
 * constructor or through chaining setters, and read back directly with no validation, copying or
 * derivation between fields.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

/**
 * 本地录制信息
 */
public final class LocalRecordInfoInternal1 {

    /**
     * Only the local record id starts at -1. The status and timestamp start at 0, and the meeting
     * id and other Strings start empty.
     */
    public LocalRecordInfoInternal1() {
        this.mLocalRecordId = -1;
        this.mMeetingId = "";
        this.mStatus = 0;
        this.mPrefix = "";
        this.mTimestamp = 0;
        this.mFileName = "";
        this.mRecordPath = "";
    }

    /**
     * Assigns each argument unchanged, with no null or range check.
     */
    public LocalRecordInfoInternal1(int mLocalRecordId, String mMeetingId, int mStatus,
                                    String mPrefix, long mTimestamp, String mFileName,
                                    String mRecordPath) {
        this.mLocalRecordId = mLocalRecordId;
        this.mMeetingId = mMeetingId;
        this.mStatus = mStatus;
        this.mPrefix = mPrefix;
        this.mTimestamp = mTimestamp;
        this.mFileName = mFileName;
        this.mRecordPath = mRecordPath;
    }

    @Override
    public String toString() {
        // Prints all seven fields as name=value pairs, headed by the class name.
        return "LocalRecordInfoInternal1{"
                + "localRecordId=" + mLocalRecordId + ","
                + "meetingId=" + mMeetingId + ","
                + "status=" + mStatus + ","
                + "prefix=" + mPrefix + ","
                + "timestamp=" + mTimestamp + ","
                + "fileName=" + mFileName + ","
                + "recordPath=" + mRecordPath + ","
                + "}";
    }

    /**
     * 本地录制数据表id
     */
    private int mLocalRecordId;

    public int getLocalRecordId() {
        return this.mLocalRecordId;
    }

    public LocalRecordInfoInternal1 setLocalRecordId(int value) {
        this.mLocalRecordId = value;
        return this;
    }

    /**
     * 会议id
     */
    @NonNull
    private String mMeetingId;

    public @NonNull String getMeetingId() {
        return this.mMeetingId;
    }

    /**
     * Returns this instance so setters can chain. An empty string is accepted like any other
     * value.
     */
    public LocalRecordInfoInternal1 setMeetingId(@NonNull String value) {
        this.mMeetingId = value;
        return this;
    }

    /**
     * 录制状态
     */
    private int mStatus;

    public int getStatus() {
        return this.mStatus;
    }

    /**
     * Any int is stored. Nothing here limits which status codes are allowed.
     */
    public LocalRecordInfoInternal1 setStatus(int value) {
        this.mStatus = value;
        return this;
    }

    /**
     * 文件前缀
     */
    @NonNull
    private String mPrefix;

    public @NonNull String getPrefix() {
        return this.mPrefix;
    }

    public LocalRecordInfoInternal1 setPrefix(@NonNull String value) {
        this.mPrefix = value;
        return this;
    }

    /**
     * 文件时间戳
     */
    private long mTimestamp;

    public long getTimestamp() {
        return this.mTimestamp;
    }

    public LocalRecordInfoInternal1 setTimestamp(long value) {
        this.mTimestamp = value;
        return this;
    }

    /**
     * 文件名
     */
    @NonNull
    private String mFileName;

    public @NonNull String getFileName() {
        return this.mFileName;
    }

    /**
     * Kept apart from the prefix and record path. Nothing here derives one from another.
     */
    public LocalRecordInfoInternal1 setFileName(@NonNull String value) {
        this.mFileName = value;
        return this;
    }

    /**
     * 录制路径
     */
    @NonNull
    private String mRecordPath;

    public @NonNull String getRecordPath() {
        return this.mRecordPath;
    }

    public LocalRecordInfoInternal1 setRecordPath(@NonNull String value) {
        this.mRecordPath = value;
        return this;
    }
}
