/*
 * Groups local recording files under one record: an int record id, a record path and a list of
 * LocalRecordFile entries. It is built empty or all at once, then changed through setters that
 * return the instance for chaining. The file list is shared by reference in the constructor, the
 * getter and the setter.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 本地录制信息
 */
public final class LocalRecordInfo {

    /**
     * The record id starts at -1, the path empty, and the file list as a new empty ArrayList, so
     * getFiles never returns null on a fresh object.
     */
    public LocalRecordInfo() {
        this.mRecordId = -1;
        this.mRecordPath = "";
        this.mFiles = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show up here.
     */
    public LocalRecordInfo(int mRecordId, String mRecordPath,
                           java.util.ArrayList<com.lanvilio.aqua.meeting_history.LocalRecordFile> mFiles) {
        this.mRecordId = mRecordId;
        this.mRecordPath = mRecordPath;
        this.mFiles = mFiles;
    }

    @Override
    public String toString() {
        // The files print through ArrayList's toString, which calls each LocalRecordFile's
        // toString, as in files=[LocalRecordFile{...}].
        return "LocalRecordInfo{"
                + "recordId=" + mRecordId + ","
                + "recordPath=" + mRecordPath + ","
                + "files=" + mFiles + ","
                + "}";
    }

    /**
     * 本地录制信息记录id
     */
    private int mRecordId;

    public int getRecordId() {
        return this.mRecordId;
    }

    public LocalRecordInfo setRecordId(int value) {
        this.mRecordId = value;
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

    public LocalRecordInfo setRecordPath(@NonNull String value) {
        this.mRecordPath = value;
        return this;
    }

    /**
     * 录制文件列表
     */
    @NonNull
    private java.util.ArrayList<com.lanvilio.aqua.meeting_history.LocalRecordFile> mFiles;

    /**
     * Returns the live list, so adding files through it changes this record.
     */
    public @NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.LocalRecordFile> getFiles() {
        return this.mFiles;
    }

    public LocalRecordInfo setFiles(@NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.LocalRecordFile> value) {
        this.mFiles = value;
        return this;
    }
}
