/*
 * Mutable record of one cloud recording: when it started, in seconds, its CloudRecordingState
 * status code and a playback URL, with setters that return this.
 */
package com.lanvilio.aqua.meeting_history;

public final class CloudRecording {
    private long mStartRecordingTime; // 开始录制的时间，时间戳（秒）
    private int mRecordingStatus; // 当前的录制状态，云端录制状态参考CloudRecordingState
    private String mUrl; // 播放URL

    /**
     * Status defaults to 0, CloudRecordingState.Idle, not -1 as in the recording file classes, so
     * a fresh object reads as idle.
     */
    public CloudRecording() {
        this.mStartRecordingTime = 0L;
        this.mRecordingStatus = 0;
        this.mUrl = "";
    }

    /**
     * Values are stored unchecked, including a null URL.
     */
    public CloudRecording(long startRecordingTime, int recordingStatus, String url) {
        this.mStartRecordingTime = startRecordingTime;
        this.mRecordingStatus = recordingStatus;
        this.mUrl = url;
    }

    public String toString() {
        return "CloudRecording{" +
               "startRecordingTime=" + this.mStartRecordingTime +
               ",recordingStatus=" + this.mRecordingStatus +
               ",url=" + this.mUrl +
               ",}";
    }

    public long getStartRecordingTime() {
        return this.mStartRecordingTime;
    }

    public CloudRecording setStartRecordingTime(long startRecordingTime) {
        this.mStartRecordingTime = startRecordingTime;
        return this;
    }

    /**
     * Compare against the CloudRecordingState constants; for example, 9 means uploading.
     */
    public int getRecordingStatus() {
        return this.mRecordingStatus;
    }

    public CloudRecording setRecordingStatus(int recordingStatus) {
        this.mRecordingStatus = recordingStatus;
        return this;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public CloudRecording setUrl(String url) {
        this.mUrl = url;
        return this;
    }
}
