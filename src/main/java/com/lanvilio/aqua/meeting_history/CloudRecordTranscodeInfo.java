/*
 * Mutable transcoding status record for one recording: its id, meeting name, start and end
 * timestamps in seconds, a state code and the playback URL, with setters that return this and a
 * toString that prints every field.
 */
package com.lanvilio.aqua.meeting_history;

public final class CloudRecordTranscodeInfo {
    private String mRecordingId; // 记录ID
    private long mCreateTime; // 创建时间，时间戳（秒）
    private long mEndTime; // 结束时间，时间戳（秒）
    private String mMeetingName; // 会议名称
    private int mState; // 当前的转码状态 -1-表示无效状态；1-表示正在转码；
                       // 2表示转码成功，可以用来播放；3表示转码失败
    private String mUrl; // 录像回放URL

    /**
     * Defaults set the state to -1, the invalid code, with zero times and empty strings, so an
     * unfilled object does not carry the success code.
     */
    public CloudRecordTranscodeInfo() {
        this.mRecordingId = "";
        this.mCreateTime = 0L;
        this.mEndTime = 0L;
        this.mMeetingName = "";
        this.mState = -1;
        this.mUrl = "";
    }

    /**
     * Stores the arguments without checks; a state outside -1 to 3 is kept as given.
     */
    public CloudRecordTranscodeInfo(String recordingId, long createTime, long endTime, String meetingName, int state, String url) {
        this.mRecordingId = recordingId;
        this.mCreateTime = createTime;
        this.mEndTime = endTime;
        this.mMeetingName = meetingName;
        this.mState = state;
        this.mUrl = url;
    }

    public String toString() {
        return "CloudRecordTranscodeInfo{" +
               "recordingId=" + this.mRecordingId +
               ",createTime=" + this.mCreateTime +
               ",endTime=" + this.mEndTime +
               ",meetingName=" + this.mMeetingName +
               ",state=" + this.mState +
               ",url=" + this.mUrl +
               ",}";
    }

    public String getRecordingId() {
        return this.mRecordingId;
    }

    public CloudRecordTranscodeInfo setRecordingId(String recordingId) {
        this.mRecordingId = recordingId;
        return this;
    }

    public long getCreateTime() {
        return this.mCreateTime;
    }

    public CloudRecordTranscodeInfo setCreateTime(long createTime) {
        this.mCreateTime = createTime;
        return this;
    }

    /**
     * Same unit as createTime, so endTime minus createTime is the length in seconds, for example
     * 5400 - 1800 = 3600; no check keeps the end after the start.
     */
    public long getEndTime() {
        return this.mEndTime;
    }

    public CloudRecordTranscodeInfo setEndTime(long endTime) {
        this.mEndTime = endTime;
        return this;
    }

    public String getMeetingName() {
        return this.mMeetingName;
    }

    public CloudRecordTranscodeInfo setMeetingName(String meetingName) {
        this.mMeetingName = meetingName;
        return this;
    }

    /**
     * The codes -1, 1, 2 and 3 match CloudRecordingState Invalid, Transcoding, Success and Failed,
     * so those constants can be compared against this value.
     */
    public int getState() {
        return this.mState;
    }

    public CloudRecordTranscodeInfo setState(int state) {
        this.mState = state;
        return this;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public CloudRecordTranscodeInfo setUrl(String url) {
        this.mUrl = url;
        return this;
    }
}
