package com.lanvilio.aqua.audio;

/**
 * 音频封包扩展信息
 */
public final class AudioRtpExtendInfo {

    /**
     * Side info for one audio RTP stream. All fields default to 0, and setters chain by returning
     * this.
     */
    private int mUserId; // 音频码流用户ID
    private int mChannelId; // 音频码流逻辑通道ID（里面区分麦通道和喇叭通道）
    /**
     * An RTP SSRC is an unsigned 32-bit value held in a signed int. Values above 2147483647 read
     * as negative, e.g. 0xFFFFFFFF reads as -1. Use Integer.toUnsignedLong when comparing or
     * printing.
     */
    private int mSsrc; // 音频码流SSRC
    /**
     * A long holds the full unsigned 32-bit RTP timestamp, which would turn negative in an int
     * past 2147483647.
     */
    private long mTimeStamp; // 音频码流RTP时间戳
    private int mSyncMark; // 音频码流RTP MARK
    /**
     * The [0-127] range is not enforced here; setSignalLevel stores any int as given.
     */
    private int mSignalLevel; // 音频电平,范围：[0-127]

    public AudioRtpExtendInfo() {
        mUserId = 0;
        mChannelId = 0;
        mSsrc = 0;
        mTimeStamp = 0;
        mSyncMark = 0;
        mSignalLevel = 0;
    }

    public AudioRtpExtendInfo(int userId, int channelId, int ssrc, long timeStamp, int syncMark, int signalLevel) {
        this.mUserId = userId;
        this.mChannelId = channelId;
        this.mSsrc = ssrc;
        this.mTimeStamp = timeStamp;
        this.mSyncMark = syncMark;
        this.mSignalLevel = signalLevel;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("AudioRtpExtendInfo{");
        result.append("userId=").append(mUserId).append(",");
        result.append("channelId=").append(mChannelId).append(",");
        result.append("ssrc=").append(mSsrc).append(",");
        result.append("timeStamp=").append(mTimeStamp).append(",");
        result.append("syncMark=").append(mSyncMark).append(",");
        result.append("signalLevel=").append(mSignalLevel).append(",");
        result.append("}");
        return result.toString();
    }

    /**
     * @return 音频码流用户ID
     */
    public int getUserId() {
        return mUserId;
    }

    /**
     * 音频码流用户ID
     * @param userId 音频码流用户ID
     * @return {@link AudioRtpExtendInfo}
     */
    public AudioRtpExtendInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    /**
     * @return 音频码流逻辑通道ID（里面区分麦通道和喇叭通道）
     */
    public int getChannelId() {
        return mChannelId;
    }

    /**
     * 音频码流逻辑通道ID（里面区分麦通道和喇叭通道）
     * @param channelId 音频码流逻辑通道ID（里面区分麦通道和喇叭通道）
     * @return {@link AudioRtpExtendInfo}
     */
    public AudioRtpExtendInfo setChannelId(int channelId) {
        this.mChannelId = channelId;
        return this;
    }

    /**
     * @return 音频码流SSRC
     */
    public int getSsrc() {
        return mSsrc;
    }

    /**
     * 音频码流SSRC
     * @param ssrc 音频码流SSRC
     * @return {@link AudioRtpExtendInfo}
     */
    public AudioRtpExtendInfo setSsrc(int ssrc) {
        this.mSsrc = ssrc;
        return this;
    }

    /**
     * @return 音频码流RTP时间戳
     */
    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * 音频码流RTP时间戳
     * @param timeStamp 音频码流RTP时间戳
     * @return {@link AudioRtpExtendInfo}
     */
    public AudioRtpExtendInfo setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
        return this;
    }

    /**
     * @return 音频码流RTP MARK
     */
    public int getSyncMark() {
        return mSyncMark;
    }

    /**
     * 音频码流RTP MARK
     * @param syncMark 音频码流RTP MARK
     * @return {@link AudioRtpExtendInfo}
     */
    public AudioRtpExtendInfo setSyncMark(int syncMark) {
        this.mSyncMark = syncMark;
        return this;
    }

    /**
     * @return 音频电平,范围：[0-127]
     */
    public int getSignalLevel() {
        return mSignalLevel;
    }

    /**
     * 音频电平,范围：[0-127]
     * @param signalLevel 音频电平,范围：[0-127]
     * @return {@link AudioRtpExtendInfo}
     */
    public AudioRtpExtendInfo setSignalLevel(int signalLevel) {
        this.mSignalLevel = signalLevel;
        return this;
    }

}
