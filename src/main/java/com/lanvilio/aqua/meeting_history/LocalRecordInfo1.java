/*
 * Groups local recording files under a meeting id string, rather than an int record id, with a
 * list of LocalRecordFile1 entries. Constructors, chaining setters and getters share the list by
 * reference and do no validation.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 本地录制信息
 */
public final class LocalRecordInfo1 {

    public LocalRecordInfo1() {
        this.mMeetingId = "";
        this.mFiles = new ArrayList<>();
    }

    /**
     * Stores both arguments unchanged. The list is kept by reference.
     */
    public LocalRecordInfo1(String mMeetingId,
                            java.util.ArrayList<com.lanvilio.aqua.meeting_history.LocalRecordFile1> mFiles) {
        this.mMeetingId = mMeetingId;
        this.mFiles = mFiles;
    }

    @Override
    public String toString() {
        return "LocalRecordInfo1{"
                + "meetingId=" + mMeetingId + ","
                + "files=" + mFiles + ","
                + "}";
    }

    /**
     * 会议id
     */
    @NonNull
    private String mMeetingId;

    public @NonNull String getMeetingId() {
        return this.mMeetingId;
    }

    public LocalRecordInfo1 setMeetingId(@NonNull String value) {
        this.mMeetingId = value;
        return this;
    }

    /**
     * 录制文件列表
     */
    @NonNull
    private java.util.ArrayList<com.lanvilio.aqua.meeting_history.LocalRecordFile1> mFiles;

    /**
     * Returns the live list, not a copy.
     */
    public @NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.LocalRecordFile1> getFiles() {
        return this.mFiles;
    }

    public LocalRecordInfo1 setFiles(@NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.LocalRecordFile1> value) {
        this.mFiles = value;
        return this;
    }
}
