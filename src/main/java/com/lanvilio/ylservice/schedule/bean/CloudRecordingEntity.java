/*
 * Holds one cloud recording entry: a start time, an integer status and a URL. Values are set and
 * read through plain accessors with no checks, and toString renders them for logging.
 */
package com.lanvilio.ylservice.schedule.bean;

public class CloudRecordingEntity {
    /**
     * Stored as a raw long with no unit or epoch fixed here, and an entity that was never set
     * reports 0.
     */
    private long   mStartRecordingTime;
    private int    mRecordingStatus;
    private String mUrl;

    public long getStartRecordingTime() {
        return mStartRecordingTime;
    }

    public void setStartRecordingTime(long startRecordingTime) {
        this.mStartRecordingTime = startRecordingTime;
    }

    public int getRecordingStatus() {
        return mRecordingStatus;
    }

    public void setRecordingStatus(int recordingStatus) {
        this.mRecordingStatus = recordingStatus;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public String toString() {
        return "CloudRecording{" +
                "mStartRecordingTime=" + mStartRecordingTime +
                ", mRecordingStatus=" + mRecordingStatus +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }
}
