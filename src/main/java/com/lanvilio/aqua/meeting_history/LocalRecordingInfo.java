/*
 * Records one local screen or audio recording: an absolute path, a file name and the recording
 * start time. It is built empty or from all three values, then changed through setters that return
 * the instance for chaining.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

/**
 * 本地录屏，录音文件
 */
public final class LocalRecordingInfo {

    /**
     * Both Strings start empty and the start time starts at 0.
     */
    public LocalRecordingInfo() {
        this.mAbsPath = "";
        this.mFileName = "";
        this.mStartRecordingTime = 0;
    }

    /**
     * Stores the three arguments as given. Nothing checks that the file name matches the end of
     * the absolute path.
     */
    public LocalRecordingInfo(String mAbsPath, String mFileName, long mStartRecordingTime) {
        this.mAbsPath = mAbsPath;
        this.mFileName = mFileName;
        this.mStartRecordingTime = mStartRecordingTime;
    }

    @Override
    public String toString() {
        // Prints the three fields as name=value pairs.
        return "LocalRecordingInfo{"
                + "absPath=" + mAbsPath + ","
                + "fileName=" + mFileName + ","
                + "startRecordingTime=" + mStartRecordingTime + ","
                + "}";
    }

    /**
     * 路径
     */
    @NonNull
    private String mAbsPath;

    public @NonNull String getAbsPath() {
        return this.mAbsPath;
    }

    public LocalRecordingInfo setAbsPath(@NonNull String value) {
        this.mAbsPath = value;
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

    public LocalRecordingInfo setFileName(@NonNull String value) {
        this.mFileName = value;
        return this;
    }

    /**
     * 开始录制时间
     */
    private long mStartRecordingTime;

    public long getStartRecordingTime() {
        return this.mStartRecordingTime;
    }

    /**
     * Stored as a raw long, with no unit conversion or range check.
     */
    public LocalRecordingInfo setStartRecordingTime(long value) {
        this.mStartRecordingTime = value;
        return this;
    }
}
