/*
 * Mutable description of one cloud recording file: its ids, name, start and end timestamps in
 * seconds, intelligent summary flags, transcoding state, share details and playback URL. Each
 * setter returns this so fields can be set in a chain, and toString prints every field in
 * declaration order. The state takes CloudRecordingState codes, and the share type uses the same
 * numbers as CloudShareType; per the field comments, the share id and share file id are read
 * together with that share type.
 */
package com.lanvilio.aqua.meeting_history;

public final class CloudRecordFile {
    private boolean mEnableIntelligentSummary; // 该记录文件是否开启了智能纪要
    private long mCreateTime; // 记录文件新建时间 时间戳(秒)
    private long mEndTime; // 记录文件的结束时间 时间戳（秒）
    private String mRecordingId; // 记录文件的ID
    private String mFileId; // 记录文件文件的ID
    private String mRecordingName; // 记录文件的名称
    private boolean mWithIntelligentSummaryFile; // 该记录文件是否有智能纪要文件
    private int mState; // 该记录文件的转码状态 -1表示无效状态，不能使用；其他值参考CloudRecordingState
    private String mShareId; // 如果是分享文件，这里为分享ID，实际使用中需要和分享类型一起使用
    private String mShareFileId; // 如果是分享文件，这里为分享文件ID, 实际使用中需要和分享类型一起使用
    private int mShareType; // 分享类型，0表示无效类型，1表示分享给指定的用户，2表示生成链接进行分享
    private String mUrl; // 播放录像文件URL

    /**
     * The no-argument form gives a placeholder that reads as unusable: state -1
     * (CloudRecordingState.Invalid), share type 0 (CloudShareType.Invalid), both times 0 and every
     * string empty, not null.
     */
    public CloudRecordFile() {
        this.mEnableIntelligentSummary = false;
        this.mCreateTime = 0L;
        this.mEndTime = 0L;
        this.mRecordingId = "";
        this.mFileId = "";
        this.mRecordingName = "";
        this.mWithIntelligentSummaryFile = false;
        this.mState = -1;
        this.mShareId = "";
        this.mShareFileId = "";
        this.mShareType = 0;
        this.mUrl = "";
    }

    /**
     * Takes all twelve fields by position; recordingId, fileId and recordingName are adjacent
     * Strings, so swapping two of them still compiles. Values are stored without any check.
     */
    public CloudRecordFile(boolean enableIntelligentSummary, long createTime, long endTime, String recordingId, String fileId, String recordingName, boolean withIntelligentSummaryFile, int state, String shareId, String shareFileId, int shareType, String url) {
        this.mEnableIntelligentSummary = enableIntelligentSummary;
        this.mCreateTime = createTime;
        this.mEndTime = endTime;
        this.mRecordingId = recordingId;
        this.mFileId = fileId;
        this.mRecordingName = recordingName;
        this.mWithIntelligentSummaryFile = withIntelligentSummaryFile;
        this.mState = state;
        this.mShareId = shareId;
        this.mShareFileId = shareFileId;
        this.mShareType = shareType;
        this.mUrl = url;
    }

    /**
     * Strings are appended as they are, so a null field prints as null and an empty one prints
     * nothing after the equals sign; the text ends with a trailing comma before the closing brace.
     */
    public String toString() {
        return "CloudRecordFile{" +
               "enableIntelligentSummary=" + this.mEnableIntelligentSummary +
               ",createTime=" + this.mCreateTime +
               ",endTime=" + this.mEndTime +
               ",recordingId=" + this.mRecordingId +
               ",fileId=" + this.mFileId +
               ",recordingName=" + this.mRecordingName +
               ",withIntelligentSummaryFile=" + this.mWithIntelligentSummaryFile +
               ",state=" + this.mState +
               ",shareId=" + this.mShareId +
               ",shareFileId=" + this.mShareFileId +
               ",shareType=" + this.mShareType +
               ",url=" + this.mUrl +
               ",}";
    }

    public boolean getEnableIntelligentSummary() {
        return this.mEnableIntelligentSummary;
    }

    public CloudRecordFile setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        this.mEnableIntelligentSummary = enableIntelligentSummary;
        return this;
    }

    public long getCreateTime() {
        return this.mCreateTime;
    }

    public CloudRecordFile setCreateTime(long createTime) {
        this.mCreateTime = createTime;
        return this;
    }

    /**
     * Seconds, like createTime, so createTime 1000 and endTime 1600 give a span of 600 seconds;
     * nothing checks that the end comes after the start.
     */
    public long getEndTime() {
        return this.mEndTime;
    }

    public CloudRecordFile setEndTime(long endTime) {
        this.mEndTime = endTime;
        return this;
    }

    public String getRecordingId() {
        return this.mRecordingId;
    }

    public CloudRecordFile setRecordingId(String recordingId) {
        this.mRecordingId = recordingId;
        return this;
    }

    public String getFileId() {
        return this.mFileId;
    }

    public CloudRecordFile setFileId(String fileId) {
        this.mFileId = fileId;
        return this;
    }

    public String getRecordingName() {
        return this.mRecordingName;
    }

    public CloudRecordFile setRecordingName(String recordingName) {
        this.mRecordingName = recordingName;
        return this;
    }

    public boolean getWithIntelligentSummaryFile() {
        return this.mWithIntelligentSummaryFile;
    }

    public CloudRecordFile setWithIntelligentSummaryFile(boolean withIntelligentSummaryFile) {
        this.mWithIntelligentSummaryFile = withIntelligentSummaryFile;
        return this;
    }

    /**
     * Per the field comment, -1 marks a file that cannot be used; 2 (CloudRecordingState.Success)
     * is the code for a transcoded, playable file.
     */
    public int getState() {
        return this.mState;
    }

    public CloudRecordFile setState(int state) {
        this.mState = state;
        return this;
    }

    public String getShareId() {
        return this.mShareId;
    }

    public CloudRecordFile setShareId(String shareId) {
        this.mShareId = shareId;
        return this;
    }

    public String getShareFileId() {
        return this.mShareFileId;
    }

    public CloudRecordFile setShareFileId(String shareFileId) {
        this.mShareFileId = shareFileId;
        return this;
    }

    /**
     * 0 means no share, 1 means shared with chosen users and 2 means shared by a generated link,
     * matching CloudShareType.
     */
    public int getShareType() {
        return this.mShareType;
    }

    public CloudRecordFile setShareType(int shareType) {
        this.mShareType = shareType;
        return this;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public CloudRecordFile setUrl(String url) {
        this.mUrl = url;
        return this;
    }
}
