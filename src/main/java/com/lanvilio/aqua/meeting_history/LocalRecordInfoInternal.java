/*
 * Holds one flat local-recording entry: a local record id, a record id, a status code, a file
 * prefix, a timestamp, a file name and a record path. Unlike LocalRecordInfo, it carries a single
 * file's name and status instead of a list of files. Objects are built empty or in full, then
 * changed through setters that return the instance. No field is validated or derived from another.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

/**
 * 本地录制信息
 */
public final class LocalRecordInfoInternal {

    /**
     * Both ids start at -1, the status and timestamp at 0, and every String empty.
     */
    public LocalRecordInfoInternal() {
        this.mLocalRecordId = -1;
        this.mRecordId = -1;
        this.mStatus = 0;
        this.mPrefix = "";
        this.mTimestamp = 0;
        this.mFileName = "";
        this.mRecordPath = "";
    }

    /**
     * Stores each argument as given. The two ids are separate values, and nothing here links or
     * compares them.
     */
    public LocalRecordInfoInternal(int mLocalRecordId, int mRecordId, int mStatus,
                                   String mPrefix, long mTimestamp, String mFileName,
                                   String mRecordPath) {
        this.mLocalRecordId = mLocalRecordId;
        this.mRecordId = mRecordId;
        this.mStatus = mStatus;
        this.mPrefix = mPrefix;
        this.mTimestamp = mTimestamp;
        this.mFileName = mFileName;
        this.mRecordPath = mRecordPath;
    }

    @Override
    public String toString() {
        // Prints all seven fields as name=value pairs in declaration order.
        return "LocalRecordInfoInternal{"
                + "localRecordId=" + mLocalRecordId + ","
                + "recordId=" + mRecordId + ","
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

    public LocalRecordInfoInternal setLocalRecordId(int value) {
        this.mLocalRecordId = value;
        return this;
    }

    /**
     * 表记录id
     */
    private int mRecordId;

    public int getRecordId() {
        return this.mRecordId;
    }

    /**
     * Returns this instance so calls can chain. Any int is accepted, including negatives.
     */
    public LocalRecordInfoInternal setRecordId(int value) {
        this.mRecordId = value;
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
     * Accepts any int. No set of valid status codes is enforced here.
     */
    public LocalRecordInfoInternal setStatus(int value) {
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

    public LocalRecordInfoInternal setPrefix(@NonNull String value) {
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

    public LocalRecordInfoInternal setTimestamp(long value) {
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
     * Holds the file name separately from the prefix and record path. Nothing here combines them.
     */
    public LocalRecordInfoInternal setFileName(@NonNull String value) {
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

    public LocalRecordInfoInternal setRecordPath(@NonNull String value) {
        this.mRecordPath = value;
        return this;
    }
}
