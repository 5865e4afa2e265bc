/*
 * Carries one frame of recorded audio with its codec name, sequence number, stamps, sample format
 * and channel, as a mutable holder. Values enter through the ten-argument constructor or through
 * chained setters, each of which returns this, and leave through getters or toString. No field is
 * validated or derived from another.
 */
package com.lanvilio.aqua.audio;

public final class RecordDataInfo {
    /**
     * 编码格式
     */
    private String mCodecName;
    /**
     * 发送方的序列号。
     */
    private short mSeqNum;
    /**
     * 多路会议唯一标识
     */
    private int mCcid;
    /**
     * 发送方采集时刻的时间戳。
     */
    private int mSrcStamp;
    /**
     * 发送方发送时刻的时间戳。
     */
    private int mRtpStamp;
    /**
     * 采样率
     */
    private int mSampleRate;
    /**
     * 采样精度
     */
    private int mSampleBit;
    /**
     * 音频数据
     */
    private byte[] mFrame;
    /**
     * 音频数据长度
     */
    private int mFrameLen;
    /**
     * 录制声道
     */
    private int mChannelId;


    public RecordDataInfo(){
        // The default instance uses an empty string and a zero-length array, so getCodecName and
        // getFrame return non-null until a setter stores null.
        mCodecName = "";
        mSeqNum = 0;
        mCcid = 0;
        mSrcStamp = 0;
        mRtpStamp = 0;
        mSampleRate = 0;
        mSampleBit = 0;
        mFrame = new byte[0];
        mFrameLen = 0;
        mChannelId = 0;
    }

    /**
     * Arguments bind by position and most are int, so swapping two of them, such as srcStamp and
     * rtpStamp, still compiles; the frame array is stored by reference, not copied.
     */
    public RecordDataInfo(String codecName, short seqNum, int ccid, int srcStamp, int rtpStamp, int sampleRate, int sampleBit, byte[] frame, int frameLen, int channelId) {
        mCodecName = codecName;
        mSeqNum = seqNum;
        mCcid = ccid;
        mSrcStamp = srcStamp;
        mRtpStamp = rtpStamp;
        mSampleRate = sampleRate;
        mSampleBit = sampleBit;
        mFrame = frame;
        mFrameLen = frameLen;
        mChannelId = channelId;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("RecordDataInfo{");
        sb.append("codecName=").append(mCodecName);
        sb.append(",seqNum=").append(mSeqNum);
        sb.append(",ccid=").append(mCcid);
        sb.append(",srcStamp=").append(mSrcStamp);
        sb.append(",rtpStamp=").append(mRtpStamp);
        sb.append(",sampleRate=").append(mSampleRate);
        sb.append(",sampleBit=").append(mSampleBit);
        // Appending a byte array prints its type and identity hash code, not its bytes, so this
        // text never shows the audio contents.
        sb.append(",frame=").append(mFrame);
        sb.append(",frameLen=").append(mFrameLen);
        sb.append(",channelId=").append(mChannelId);
        sb.append(",}");
        return sb.toString();
    }

    public String getCodecName() {
        return mCodecName;
    }

    public RecordDataInfo setCodecName(String codecName) {
        this.mCodecName = codecName;
        return this;
    }

    /**
     * seqNum is a signed 16-bit short: a counter value of 40000 reads back as -25536, so mask it
     * with 0xFFFF to compare it as unsigned.
     */
    public short getSeqNum() {
        return mSeqNum;
    }

    public RecordDataInfo setSeqNum(short seqNum) {
        this.mSeqNum = seqNum;
        return this;
    }

    public int getCcid() {
        return mCcid;
    }

    public RecordDataInfo setCcid(int ccid) {
        this.mCcid = ccid;
        return this;
    }

    public int getSrcStamp() {
        return mSrcStamp;
    }

    public RecordDataInfo setSrcStamp(int srcStamp) {
        this.mSrcStamp = srcStamp;
        return this;
    }

    public int getRtpStamp() {
        return mRtpStamp;
    }

    public RecordDataInfo setRtpStamp(int rtpStamp) {
        this.mRtpStamp = rtpStamp;
        return this;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public RecordDataInfo setSampleRate(int sampleRate) {
        this.mSampleRate = sampleRate;
        return this;
    }

    public int getSampleBit() {
        return mSampleBit;
    }

    public RecordDataInfo setSampleBit(int sampleBit) {
        this.mSampleBit = sampleBit;
        return this;
    }

    /**
     * Returns the stored array itself, so any change the caller makes to it shows up in this
     * object and in every other holder of that array.
     */
    public byte[] getFrame() {
        return mFrame;
    }

    public RecordDataInfo setFrame(byte[] frame) {
        this.mFrame = frame;
        return this;
    }

    public int getFrameLen() {
        return mFrameLen;
    }

    /**
     * frameLen is kept apart from frame.length and never checked against it; callers set both so
     * that frameLen does not exceed the array size.
     */
    public RecordDataInfo setFrameLen(int frameLen) {
        this.mFrameLen = frameLen;
        return this;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public RecordDataInfo setChannelId(int channelId) {
        this.mChannelId = channelId;
        return this;
    }
}
