/*
 * Collects per-channel RTP counters for received audio: SSRC, codec, bitrate, FEC settings,
 * jitter, packet and byte totals, comfort-noise packets, current and total loss, consecutive-loss
 * buckets, energy, quality and VAD state. It is a mutable holder nested in RecvReportInfo, whose
 * default constructor creates a default one. Fields are set through one twenty-five-argument
 * constructor or chained setters and read through getters or toString; no method computes one
 * field from another.
 */
package com.lanvilio.aqua.audio;

/**
 * 音频接收通道的基本信息
 */
public final class RtpChannelInfo {
    /**
     * Unique SSRC value in this session
     */
    private int mSsrc;
    /**
     * Codec type
     */
    private int mCodecType;
    /**
     * Media bitrate
     */
    private int mMediaBitrate;
    /**
     * FEC mode
     */
    private int mFecMode;
    /**
     * FEC bitrate
     */
    private int mFecBitrate;
    /**
     * FEC level
     */
    private int mFecLevel;
    /**
     * Jitter
     */
    private int mJitter;
    /**
     * Total packet number in this session
     */
    private int mMediaPktNum;
    /**
     * Total bytes number in this session
     */
    private int mMediaBytes;
    /**
     * Number of comfort noise packets received
     */
    private int mCngPktNum;
    /**
     * Number of lost packets
     */
    private int mLostPkts;
    /**
     * 丢包率
     */
    private int mLossRate;
    /**
     * Total number of lost packets
     */
    private int mLostPktsTotal;
    /**
     * Total loss packet rate
     */
    private int mLossRateTotal;
    /**
     * Consecutive packet loss counts
     */
    private int mLossContinueGt1;
    /**
     * Together with mLossContinueGt1, these make eight counters, each set and read on its own;
     * nothing sums them or checks them against mLostPkts or mLostPktsTotal.
     */
    private int mLossContinueGt2;
    private int mLossContinueGt3;
    private int mLossContinueGt4;
    private int mLossContinueGt5;
    private int mLossContinueGt6;
    private int mLossContinueGt7;
    private int mLossContinueGt8OrHigh;
    /**
     * Audio energy level
     */
    private int mAudioEnergy;
    /**
     * Voice quality
     */
    private int mAudioQuality;
    /**
     * VAD switch
     */
    private int mVadEnable;


    /**
     * Every field defaults to zero except mCodecType, which starts at -1, so a fresh instance,
     * including the one inside a default RecvReportInfo, prints codecType=-1.
     */
    public RtpChannelInfo(){
        mSsrc = 0;
        mCodecType = -1;
        mMediaBitrate = 0;
        mFecMode = 0;
        mFecBitrate = 0;
        mFecLevel = 0;
        mJitter = 0;
        mMediaPktNum = 0;
        mMediaBytes = 0;
        mCngPktNum = 0;
        mLostPkts = 0;
        mLossRate = 0;
        mLostPktsTotal = 0;
        mLossRateTotal = 0;
        mLossContinueGt1 = 0;
        mLossContinueGt2 = 0;
        mLossContinueGt3 = 0;
        mLossContinueGt4 = 0;
        mLossContinueGt5 = 0;
        mLossContinueGt6 = 0;
        mLossContinueGt7 = 0;
        mLossContinueGt8OrHigh = 0;
        mAudioEnergy = 0;
        mAudioQuality = 0;
        mVadEnable = 0;
    }

    /**
     * All twenty-five parameters are int and bind purely by position in field declaration order,
     * so a swap such as lossRate with lostPktsTotal compiles silently; the setters name each field
     * instead.
     */
    public RtpChannelInfo(int ssrc, int codecType, int mediaBitrate, int fecMode, int fecBitrate, int fecLevel, int jitter, int mediaPktNum, int mediaBytes, int cngPktNum, int lostPkts, int lossRate, int lostPktsTotal, int lossRateTotal, int lossContinueGt1, int lossContinueGt2, int lossContinueGt3, int lossContinueGt4, int lossContinueGt5, int lossContinueGt6, int lossContinueGt7, int lossContinueGt8OrHigh, int audioEnergy, int audioQuality, int vadEnable) {
        mSsrc = ssrc;
        mCodecType = codecType;
        mMediaBitrate = mediaBitrate;
        mFecMode = fecMode;
        mFecBitrate = fecBitrate;
        mFecLevel = fecLevel;
        mJitter = jitter;
        mMediaPktNum = mediaPktNum;
        mMediaBytes = mediaBytes;
        mCngPktNum = cngPktNum;
        mLostPkts = lostPkts;
        mLossRate = lossRate;
        mLostPktsTotal = lostPktsTotal;
        mLossRateTotal = lossRateTotal;
        mLossContinueGt1 = lossContinueGt1;
        mLossContinueGt2 = lossContinueGt2;
        mLossContinueGt3 = lossContinueGt3;
        mLossContinueGt4 = lossContinueGt4;
        mLossContinueGt5 = lossContinueGt5;
        mLossContinueGt6 = lossContinueGt6;
        mLossContinueGt7 = lossContinueGt7;
        mLossContinueGt8OrHigh = lossContinueGt8OrHigh;
        mAudioEnergy = audioEnergy;
        mAudioQuality = audioQuality;
        mVadEnable = vadEnable;
    }

    @Override
    public String toString() {
        // Lists all twenty-five fields in declaration order, and the whole block is embedded in
        // RecvReportInfo.toString.
        final StringBuffer sb = new StringBuffer("RtpChannelInfo{");
        sb.append("ssrc=").append(mSsrc);
        sb.append(",codecType=").append(mCodecType);
        sb.append(",mediaBitrate=").append(mMediaBitrate);
        sb.append(",fecMode=").append(mFecMode);
        sb.append(",fecBitrate=").append(mFecBitrate);
        sb.append(",fecLevel=").append(mFecLevel);
        sb.append(",jitter=").append(mJitter);
        sb.append(",mediaPktNum=").append(mMediaPktNum);
        sb.append(",mediaBytes=").append(mMediaBytes);
        sb.append(",cngPktNum=").append(mCngPktNum);
        sb.append(",lostPkts=").append(mLostPkts);
        sb.append(",lossRate=").append(mLossRate);
        sb.append(",lostPktsTotal=").append(mLostPktsTotal);
        sb.append(",lossRateTotal=").append(mLossRateTotal);
        sb.append(",lossContinueGt1=").append(mLossContinueGt1);
        sb.append(",lossContinueGt2=").append(mLossContinueGt2);
        sb.append(",lossContinueGt3=").append(mLossContinueGt3);
        sb.append(",lossContinueGt4=").append(mLossContinueGt4);
        sb.append(",lossContinueGt5=").append(mLossContinueGt5);
        sb.append(",lossContinueGt6=").append(mLossContinueGt6);
        sb.append(",lossContinueGt7=").append(mLossContinueGt7);
        sb.append(",lossContinueGt8OrHigh=").append(mLossContinueGt8OrHigh);
        sb.append(",audioEnergy=").append(mAudioEnergy);
        sb.append(",audioQuality=").append(mAudioQuality);
        sb.append(",vadEnable=").append(mVadEnable);
        sb.append(",}");
        return sb.toString();
    }

    /**
     * An RTP SSRC is an unsigned 32-bit value, and an int holds it only as a bit pattern:
     * 3000000000 reads back as -1294967296, so use Integer.toUnsignedLong(getSsrc()) to print or
     * compare it.
     */
    public int getSsrc() {
        return mSsrc;
    }

    /**
     * Setters here store their value unchecked and return this, e.g. new
     * RtpChannelInfo().setSsrc(s).setCodecType(c).
     */
    public RtpChannelInfo setSsrc(int ssrc) {
        this.mSsrc = ssrc;
        return this;
    }

    /**
     * Returns -1 on a default instance, unlike every other getter in the class, which returns 0
     * until set.
     */
    public int getCodecType() {
        return mCodecType;
    }

    public RtpChannelInfo setCodecType(int codecType) {
        this.mCodecType = codecType;
        return this;
    }

    public int getMediaBitrate() {
        return mMediaBitrate;
    }

    public RtpChannelInfo setMediaBitrate(int mediaBitrate) {
        this.mMediaBitrate = mediaBitrate;
        return this;
    }

    public int getFecMode() {
        return mFecMode;
    }

    /**
     * fecMode, fecBitrate and fecLevel are three independent ints; setting the mode leaves the
     * bitrate and level as they were.
     */
    public RtpChannelInfo setFecMode(int fecMode) {
        this.mFecMode = fecMode;
        return this;
    }

    public int getFecBitrate() {
        return mFecBitrate;
    }

    public RtpChannelInfo setFecBitrate(int fecBitrate) {
        this.mFecBitrate = fecBitrate;
        return this;
    }

    public int getFecLevel() {
        return mFecLevel;
    }

    public RtpChannelInfo setFecLevel(int fecLevel) {
        this.mFecLevel = fecLevel;
        return this;
    }

    /**
     * Jitter is a plain int supplied from outside; no smoothing or averaging happens in this
     * class.
     */
    public int getJitter() {
        return mJitter;
    }

    public RtpChannelInfo setJitter(int jitter) {
        this.mJitter = jitter;
        return this;
    }

    public int getMediaPktNum() {
        return mMediaPktNum;
    }

    public RtpChannelInfo setMediaPktNum(int mediaPktNum) {
        this.mMediaPktNum = mediaPktNum;
        return this;
    }

    /**
     * As an int, this byte count is bounded by 2147483647.
     */
    public int getMediaBytes() {
        return mMediaBytes;
    }

    public RtpChannelInfo setMediaBytes(int mediaBytes) {
        this.mMediaBytes = mediaBytes;
        return this;
    }

    /**
     * Nothing here relates cngPktNum to mediaPktNum; each is stored and read on its own.
     */
    public int getCngPktNum() {
        return mCngPktNum;
    }

    public RtpChannelInfo setCngPktNum(int cngPktNum) {
        this.mCngPktNum = cngPktNum;
        return this;
    }

    /**
     * lostPkts and lossRate are stored independently, and no rate is computed from lostPkts and
     * mediaPktNum, so setting one leaves the other unchanged.
     */
    public int getLostPkts() {
        return mLostPkts;
    }

    public RtpChannelInfo setLostPkts(int lostPkts) {
        this.mLostPkts = lostPkts;
        return this;
    }

    public int getLossRate() {
        return mLossRate;
    }

    public RtpChannelInfo setLossRate(int lossRate) {
        this.mLossRate = lossRate;
        return this;
    }

    /**
     * The total pair is kept apart from the current lostPkts and lossRate, and nothing adds
     * current values into the totals.
     */
    public int getLostPktsTotal() {
        return mLostPktsTotal;
    }

    public RtpChannelInfo setLostPktsTotal(int lostPktsTotal) {
        this.mLostPktsTotal = lostPktsTotal;
        return this;
    }

    public int getLossRateTotal() {
        return mLossRateTotal;
    }

    public RtpChannelInfo setLossRateTotal(int lossRateTotal) {
        this.mLossRateTotal = lossRateTotal;
        return this;
    }

    /**
     * Each consecutive-loss getter reads only its own field; the buckets are never combined.
     */
    public int getLossContinueGt1() {
        return mLossContinueGt1;
    }

    public RtpChannelInfo setLossContinueGt1(int lossContinueGt1) {
        this.mLossContinueGt1 = lossContinueGt1;
        return this;
    }

    public int getLossContinueGt2() {
        return mLossContinueGt2;
    }

    public RtpChannelInfo setLossContinueGt2(int lossContinueGt2) {
        this.mLossContinueGt2 = lossContinueGt2;
        return this;
    }

    public int getLossContinueGt3() {
        return mLossContinueGt3;
    }

    public RtpChannelInfo setLossContinueGt3(int lossContinueGt3) {
        this.mLossContinueGt3 = lossContinueGt3;
        return this;
    }

    public int getLossContinueGt4() {
        return mLossContinueGt4;
    }

    public RtpChannelInfo setLossContinueGt4(int lossContinueGt4) {
        this.mLossContinueGt4 = lossContinueGt4;
        return this;
    }

    public int getLossContinueGt5() {
        return mLossContinueGt5;
    }

    public RtpChannelInfo setLossContinueGt5(int lossContinueGt5) {
        this.mLossContinueGt5 = lossContinueGt5;
        return this;
    }

    public int getLossContinueGt6() {
        return mLossContinueGt6;
    }

    public RtpChannelInfo setLossContinueGt6(int lossContinueGt6) {
        this.mLossContinueGt6 = lossContinueGt6;
        return this;
    }

    public int getLossContinueGt7() {
        return mLossContinueGt7;
    }

    public RtpChannelInfo setLossContinueGt7(int lossContinueGt7) {
        this.mLossContinueGt7 = lossContinueGt7;
        return this;
    }

    public int getLossContinueGt8OrHigh() {
        return mLossContinueGt8OrHigh;
    }

    public RtpChannelInfo setLossContinueGt8OrHigh(int lossContinueGt8OrHigh) {
        this.mLossContinueGt8OrHigh = lossContinueGt8OrHigh;
        return this;
    }

    public int getAudioEnergy() {
        return mAudioEnergy;
    }

    public RtpChannelInfo setAudioEnergy(int audioEnergy) {
        this.mAudioEnergy = audioEnergy;
        return this;
    }

    /**
     * Energy and quality are stored as given with no range check, so any value passes through to
     * toString unchanged.
     */
    public int getAudioQuality() {
        return mAudioQuality;
    }

    public RtpChannelInfo setAudioQuality(int audioQuality) {
        this.mAudioQuality = audioQuality;
        return this;
    }

    /**
     * vadEnable is an int rather than a boolean, so any value is stored as given; the class
     * attaches no meaning to particular values.
     */
    public int getVadEnable() {
        return mVadEnable;
    }

    public RtpChannelInfo setVadEnable(int vadEnable) {
        this.mVadEnable = vadEnable;
        return this;
    }
}
