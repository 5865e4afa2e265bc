/*
 * Pairs a permission flag with a list of CloudRecording entries, described by the field comment as
 * the content of meetings the current host created.
 */
package com.lanvilio.aqua.meeting_history;

import java.util.ArrayList;

public final class CloudRecordingInfo {
    private boolean mPermit; // 是否有权限
    private ArrayList<CloudRecording> mCloudRecordings; // 当前主持人creat meeting的内容

    /**
     * Defaults deny permission and hold a new empty list, so a default object never returns a null
     * list.
     */
    public CloudRecordingInfo() {
        this.mPermit = false;
        this.mCloudRecordings = new ArrayList<CloudRecording>();
    }

    /**
     * Keeps the caller's list by reference, so later changes to it are visible through
     * getCloudRecordings.
     */
    public CloudRecordingInfo(boolean permit, ArrayList<CloudRecording> cloudRecordings) {
        this.mPermit = permit;
        this.mCloudRecordings = cloudRecordings;
    }

    public String toString() {
        return "CloudRecordingInfo{" +
               "permit=" + this.mPermit +
               ",cloudRecordings=" + this.mCloudRecordings +
               ",}";
    }

    public boolean getPermit() {
        return this.mPermit;
    }

    public CloudRecordingInfo setPermit(boolean permit) {
        this.mPermit = permit;
        return this;
    }

    public ArrayList<CloudRecording> getCloudRecordings() {
        return this.mCloudRecordings;
    }

    public CloudRecordingInfo setCloudRecordings(ArrayList<CloudRecording> cloudRecordings) {
        this.mCloudRecordings = cloudRecordings;
        return this;
    }
}
