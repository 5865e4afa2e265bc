/*
 * Describes one local recording file with the same seven fields, defaults and chaining setters as
 * LocalRecordFile. It is a separate type, though: LocalRecordInfo1 lists these objects while
 * LocalRecordInfo lists LocalRecordFile, so neither type can be placed in the other's list.
 * Getters and setters read and write fields directly with no validation.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

/**
 * 本地录制文件信息
 */
public final class LocalRecordFile1 {

    public LocalRecordFile1() {
        this.mLocalRecordId = -1;
        this.mRecordPath = "";
        this.mDisplayName = "";
        this.mPrefix = "";
        this.mFilePath = "";
        this.mTimestamp = 0;
        this.mFileType = 0;
    }

    /**
     * Stores each argument unchanged. Nothing checks the Strings for null or relates the path
     * fields to one another.
     */
    public LocalRecordFile1(int mLocalRecordId, String mRecordPath, String mDisplayName,
                            String mPrefix, String mFilePath, long mTimestamp,
                            int mFileType) {
        this.mLocalRecordId = mLocalRecordId;
        this.mRecordPath = mRecordPath;
        this.mDisplayName = mDisplayName;
        this.mPrefix = mPrefix;
        this.mFilePath = mFilePath;
        this.mTimestamp = mTimestamp;
        this.mFileType = mFileType;
    }

    @Override
    public String toString() {
        // Prints every field as name=value pairs, headed by the class name.
        return "LocalRecordFile1{"
                + "localRecordId=" + mLocalRecordId + ","
                + "recordPath=" + mRecordPath + ","
                + "displayName=" + mDisplayName + ","
                + "prefix=" + mPrefix + ","
                + "filePath=" + mFilePath + ","
                + "timestamp=" + mTimestamp + ","
                + "fileType=" + mFileType + ","
                + "}";
    }

    /**
     * 本地录制数据表id
     */
    private int mLocalRecordId;

    public int getLocalRecordId() {
        return this.mLocalRecordId;
    }

    /**
     * Returns this instance so setters can chain.
     */
    public LocalRecordFile1 setLocalRecordId(int value) {
        this.mLocalRecordId = value;
        return this;
    }

    /**
     * 保存路径
     */
    @NonNull
    private String mRecordPath;

    public @NonNull String getRecordPath() {
        return this.mRecordPath;
    }

    public LocalRecordFile1 setRecordPath(@NonNull String value) {
        this.mRecordPath = value;
        return this;
    }

    /**
     * 文件名
     */
    @NonNull
    private String mDisplayName;

    public @NonNull String getDisplayName() {
        return this.mDisplayName;
    }

    public LocalRecordFile1 setDisplayName(@NonNull String value) {
        this.mDisplayName = value;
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

    public LocalRecordFile1 setPrefix(@NonNull String value) {
        this.mPrefix = value;
        return this;
    }

    /**
     * 文件绝对路径
     */
    @NonNull
    private String mFilePath;

    public @NonNull String getFilePath() {
        return this.mFilePath;
    }

    /**
     * Independent of the record path and display name. Nothing here joins them into this value.
     */
    public LocalRecordFile1 setFilePath(@NonNull String value) {
        this.mFilePath = value;
        return this;
    }

    /**
     * 时间戳
     */
    private long mTimestamp;

    public long getTimestamp() {
        return this.mTimestamp;
    }

    /**
     * Stored as given, with no unit or range check.
     */
    public LocalRecordFile1 setTimestamp(long value) {
        this.mTimestamp = value;
        return this;
    }

    /**
     * 文件类型
     */
    private int mFileType;

    public int getFileType() {
        return this.mFileType;
    }

    public LocalRecordFile1 setFileType(int value) {
        this.mFileType = value;
        return this;
    }
}
