/*
 * Collects the settings for one recording: user and conference identity, output path and file
 * prefix, the slicing options, a share-as-video flag and a stream talk id. It is a mutable holder
 * whose setters return the same instance for chaining, and toString writes every field on one
 * line. The no-argument constructor fills strings with "" and numbers and flags with zero or false
 * instead of null.
 */
package com.lanvilio.aqua.recording;

/**
 * @class RecordingParam
 * @brief 录制参数
 */
public final class RecordingParam {
    /**
     * 用户ID
     */
    private int mUserId;
    /**
     * 会议ID
     */
    private String mConfId;
    /**
     * 用户账号
     */
    private String mUserAccount;
    /**
     * 会议号
     */
    private String mMeetingNumber;
    /**
     * 录制文件路径
     */
    private String mRecordPath;
    /**
     * 录制文件前缀
     */
    private String mPrefix;
    /**
     * 启用文件分片
     */
    private boolean mEnableFileSlice;
    /**
     * 共享流作为主视频
     */
    private boolean mEnableVideoOnShare;
    /**
     * 文件分片时间，按秒
     */
    private int mSliceTimeSecond;
    /**
     * 文件分片大小，按KB
     */
    private int mSliceSizeKB;
    /**
     * Stored and returned unchanged; it defaults to 0 and no range check is applied.
     */
    private int mStreamTalkId;

    /**
     * Every string starts as "", so getters on a default instance do not return null, and slicing
     * starts disabled with time and size both 0.
     */
    public RecordingParam() {
        this.mUserId = 0;
        this.mConfId = "";
        this.mUserAccount = "";
        this.mMeetingNumber = "";
        this.mRecordPath = "";
        this.mPrefix = "";
        this.mEnableFileSlice = false;
        this.mEnableVideoOnShare = false;
        this.mSliceTimeSecond = 0;
        this.mSliceSizeKB = 0;
        this.mStreamTalkId = 0;
    }

    /**
     * Assigns all eleven values as given; nothing checks them against each other, so for example
     * enableFileSlice false with sliceTimeSecond 60 is accepted and stored as is.
     */
    public RecordingParam(int userId, String confId, String userAccount, String meetingNumber, String recordPath, String prefix, boolean enableFileSlice, boolean enableVideoOnShare, int sliceTimeSecond, int sliceSizeKB, int streamTalkId) {
        this.mUserId = userId;
        this.mConfId = confId;
        this.mUserAccount = userAccount;
        this.mMeetingNumber = meetingNumber;
        this.mRecordPath = recordPath;
        this.mPrefix = prefix;
        this.mEnableFileSlice = enableFileSlice;
        this.mEnableVideoOnShare = enableVideoOnShare;
        this.mSliceTimeSecond = sliceTimeSecond;
        this.mSliceSizeKB = sliceSizeKB;
        this.mStreamTalkId = streamTalkId;
    }

    @Override
    public String toString() {
        // A default instance prints as "RecordingParam{userId=0,confId=,userAccount=," and so on,
        // with a comma before the closing brace.
        return "RecordingParam{" +
                "userId=" + mUserId +"," +
                "confId=" + mConfId +"," +
                "userAccount=" + mUserAccount +"," +
                "meetingNumber=" + mMeetingNumber +"," +
                "recordPath=" + mRecordPath +"," +
                "prefix=" + mPrefix +"," +
                "enableFileSlice=" + mEnableFileSlice +"," +
                "enableVideoOnShare=" + mEnableVideoOnShare +"," +
                "sliceTimeSecond=" + mSliceTimeSecond +"," +
                "sliceSizeKB=" + mSliceSizeKB +"," +
                "streamTalkId=" + mStreamTalkId +"," +
                "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public RecordingParam setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    public String getConfId() {
        return mConfId;
    }

    public RecordingParam setConfId(String confId) {
        this.mConfId = confId;
        return this;
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    public RecordingParam setUserAccount(String userAccount) {
        this.mUserAccount = userAccount;
        return this;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public RecordingParam setMeetingNumber(String meetingNumber) {
        this.mMeetingNumber = meetingNumber;
        return this;
    }

    public String getRecordPath() {
        return mRecordPath;
    }

    public RecordingParam setRecordPath(String recordPath) {
        this.mRecordPath = recordPath;
        return this;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public RecordingParam setPrefix(String prefix) {
        this.mPrefix = prefix;
        return this;
    }

    public boolean getEnableFileSlice() {
        return mEnableFileSlice;
    }

    public RecordingParam setEnableFileSlice(boolean enableFileSlice) {
        this.mEnableFileSlice = enableFileSlice;
        return this;
    }

    public boolean getEnableVideoOnShare() {
        return mEnableVideoOnShare;
    }

    public RecordingParam setEnableVideoOnShare(boolean enableVideoOnShare) {
        this.mEnableVideoOnShare = enableVideoOnShare;
        return this;
    }

    public int getSliceTimeSecond() {
        return mSliceTimeSecond;
    }

    /**
     * The value is in seconds, so a ten-minute slice is 600.
     */
    public RecordingParam setSliceTimeSecond(int sliceTimeSecond) {
        this.mSliceTimeSecond = sliceTimeSecond;
        return this;
    }

    public int getSliceSizeKB() {
        return mSliceSizeKB;
    }

    /**
     * The value is in kilobytes, so a 100 MB limit is 100 * 1024 = 102400.
     */
    public RecordingParam setSliceSizeKB(int sliceSizeKB) {
        this.mSliceSizeKB = sliceSizeKB;
        return this;
    }

    public int getStreamTalkId() {
        return mStreamTalkId;
    }

    public RecordingParam setStreamTalkId(int streamTalkId) {
        this.mStreamTalkId = streamTalkId;
        return this;
    }
}
