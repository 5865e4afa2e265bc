package com.lanvilio.aqua.media_common;

/**
 * 音频网络质量报告
 */
public final class AudioNetInfo {

    /**
     * RTT
     */
    private int mRtt = 0;

    /**
     * 抖动时间(ms)
     */
    private int mJitter = 0;

    /**
     * 码率(kbps)
     */
    private int mBitrate = 0;

    /**
     * 音频包数量
     */
    private int mAudioRealPkgNum = 0;

    /**
     * 丢包率(%)
     */
    private int mLossRate = 0;

    /**
     * 连续丢包信息
     */
    private com.lanvilio.aqua.media_common.LossContinueInfo mLossContinueInfo = new com.lanvilio.aqua.media_common.LossContinueInfo();

    /**
     * FEC带宽
     */
    private int mOutBandFecBitrate = 0;

    /**
     * FEC等级
     */
    private int mOutBandFecLevel = 0;

    /**
     * 使用fec恢复的包的比率（百分比）
     */
    private int mOutBandFecRecoverRate = 0;

    /**
     * arq带宽（kbps）
     */
    private int mArqBitrate = 0;

    /**
     * 使用arq恢复的包的比率（百分比）
     */
    private int mArqRecoverRate = 0;

    /**
     * 最多请求次数
     */
    private int mArqMaxReqCounts = 0;

    /**
     * 平均请求次数（一个包可能同时丢多次）
     */
    private int mArqAvgReqCounts = 0;

    /**
     * 经过带外fec+arq后最终丢包比率（百分比）
     */
    private int mOutBandLossRecoverRate = 0;


    /**
     * All counters start at 0 and the loss-continue info starts as a new empty object, so
     * getLossContinueInfo is non-null by default.
     */
    public AudioNetInfo() {
    }

    /**
     * Thirteen int parameters with one object in sixth place, in field declaration order. Swapping
     * two ints compiles without error, so build with setters where the order is unclear.
     */
    public AudioNetInfo(int rtt, int jitter, int bitrate, int audioRealPkgNum, int lossRate, com.lanvilio.aqua.media_common.LossContinueInfo lossContinueInfo, int outBandFecBitrate, int outBandFecLevel, int outBandFecRecoverRate, int arqBitrate, int arqRecoverRate, int arqMaxReqCounts, int arqAvgReqCounts, int outBandLossRecoverRate) {
        mRtt = rtt;
        mJitter = jitter;
        mBitrate = bitrate;
        mAudioRealPkgNum = audioRealPkgNum;
        mLossRate = lossRate;
        // Stores the reference, not a copy. A null here later prints as "lossContinueInfo=null".
        mLossContinueInfo = lossContinueInfo;
        mOutBandFecBitrate = outBandFecBitrate;
        mOutBandFecLevel = outBandFecLevel;
        mOutBandFecRecoverRate = outBandFecRecoverRate;
        mArqBitrate = arqBitrate;
        mArqRecoverRate = arqRecoverRate;
        mArqMaxReqCounts = arqMaxReqCounts;
        mArqAvgReqCounts = arqAvgReqCounts;
        mOutBandLossRecoverRate = outBandLossRecoverRate;
    }

    @Override
    public java.lang.String toString() {
        // Fields print in declaration order, each followed by a comma, e.g.
        // "AudioNetInfo{rtt=40,jitter=5,...,outBandLossRecoverRate=1,}". The nested
        // LossContinueInfo prints through its own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("AudioNetInfo{");
        sb.append("rtt=").append(mRtt).append(",");
        sb.append("jitter=").append(mJitter).append(",");
        sb.append("bitrate=").append(mBitrate).append(",");
        sb.append("audioRealPkgNum=").append(mAudioRealPkgNum).append(",");
        sb.append("lossRate=").append(mLossRate).append(",");
        sb.append("lossContinueInfo=").append(mLossContinueInfo).append(",");
        sb.append("outBandFecBitrate=").append(mOutBandFecBitrate).append(",");
        sb.append("outBandFecLevel=").append(mOutBandFecLevel).append(",");
        sb.append("outBandFecRecoverRate=").append(mOutBandFecRecoverRate).append(",");
        sb.append("arqBitrate=").append(mArqBitrate).append(",");
        sb.append("arqRecoverRate=").append(mArqRecoverRate).append(",");
        sb.append("arqMaxReqCounts=").append(mArqMaxReqCounts).append(",");
        sb.append("arqAvgReqCounts=").append(mArqAvgReqCounts).append(",");
        sb.append("outBandLossRecoverRate=").append(mOutBandLossRecoverRate).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * RTT
     *
     * @return value type: int
     */
    public int getRtt() {
        // Plain int with no unit stated by this class.
        return mRtt;
    }

    /**
     * RTT
     *
     * @param rtt value type: int
     */
    public AudioNetInfo setRtt(int rtt) {
        this.mRtt = rtt;
        return this;
    }

    /**
     * 抖动时间(ms)
     *
     * @return value type: int
     */
    public int getJitter() {
        // Milliseconds, e.g. 12 means 12 ms of jitter.
        return mJitter;
    }

    /**
     * 抖动时间(ms)
     *
     * @param jitter value type: int
     */
    public AudioNetInfo setJitter(int jitter) {
        this.mJitter = jitter;
        return this;
    }

    /**
     * 码率(kbps)
     *
     * @return value type: int
     */
    public int getBitrate() {
        // Kilobits per second, e.g. 64 means 64 kbps.
        return mBitrate;
    }

    /**
     * 码率(kbps)
     *
     * @param bitrate value type: int
     */
    public AudioNetInfo setBitrate(int bitrate) {
        this.mBitrate = bitrate;
        return this;
    }

    /**
     * 音频包数量
     *
     * @return value type: int
     */
    public int getAudioRealPkgNum() {
        return mAudioRealPkgNum;
    }

    /**
     * 音频包数量
     *
     * @param audioRealPkgNum value type: int
     */
    public AudioNetInfo setAudioRealPkgNum(int audioRealPkgNum) {
        this.mAudioRealPkgNum = audioRealPkgNum;
        return this;
    }

    /**
     * 丢包率(%)
     *
     * @return value type: int
     */
    public int getLossRate() {
        // Percent as a whole number, e.g. 3 means 3 %. Being an int, it cannot hold fractions such
        // as 2.5 %.
        return mLossRate;
    }

    /**
     * 丢包率(%)
     *
     * @param lossRate value type: int
     */
    public AudioNetInfo setLossRate(int lossRate) {
        this.mLossRate = lossRate;
        return this;
    }

    /**
     * 连续丢包信息
     *
     * @return value type: com.lanvilio.aqua.media_common.LossContinueInfo
     */
    public com.lanvilio.aqua.media_common.LossContinueInfo getLossContinueInfo() {
        // Returns the held object itself, so changes through it alter this report.
        return mLossContinueInfo;
    }

    /**
     * 连续丢包信息
     *
     * @param lossContinueInfo value type: com.lanvilio.aqua.media_common.LossContinueInfo
     */
    public AudioNetInfo setLossContinueInfo(com.lanvilio.aqua.media_common.LossContinueInfo lossContinueInfo) {
        this.mLossContinueInfo = lossContinueInfo;
        return this;
    }

    /**
     * FEC带宽
     *
     * @return value type: int
     */
    public int getOutBandFecBitrate() {
        return mOutBandFecBitrate;
    }

    /**
     * FEC带宽
     *
     * @param outBandFecBitrate value type: int
     */
    public AudioNetInfo setOutBandFecBitrate(int outBandFecBitrate) {
        this.mOutBandFecBitrate = outBandFecBitrate;
        return this;
    }

    /**
     * FEC等级
     *
     * @return value type: int
     */
    public int getOutBandFecLevel() {
        return mOutBandFecLevel;
    }

    /**
     * FEC等级
     *
     * @param outBandFecLevel value type: int
     */
    public AudioNetInfo setOutBandFecLevel(int outBandFecLevel) {
        this.mOutBandFecLevel = outBandFecLevel;
        return this;
    }

    /**
     * 使用fec恢复的包的比率（百分比）
     *
     * @return value type: int
     */
    public int getOutBandFecRecoverRate() {
        // Whole percent of packets recovered by out-of-band FEC.
        return mOutBandFecRecoverRate;
    }

    /**
     * 使用fec恢复的包的比率（百分比）
     *
     * @param outBandFecRecoverRate value type: int
     */
    public AudioNetInfo setOutBandFecRecoverRate(int outBandFecRecoverRate) {
        this.mOutBandFecRecoverRate = outBandFecRecoverRate;
        return this;
    }

    /**
     * arq带宽（kbps）
     *
     * @return value type: int
     */
    public int getArqBitrate() {
        // Kilobits per second spent on ARQ retransmission.
        return mArqBitrate;
    }

    /**
     * arq带宽（kbps）
     *
     * @param arqBitrate value type: int
     */
    public AudioNetInfo setArqBitrate(int arqBitrate) {
        this.mArqBitrate = arqBitrate;
        return this;
    }

    /**
     * 使用arq恢复的包的比率（百分比）
     *
     * @return value type: int
     */
    public int getArqRecoverRate() {
        // Whole percent recovered by ARQ, as distinct from the FEC share above.
        return mArqRecoverRate;
    }

    /**
     * 使用arq恢复的包的比率（百分比）
     *
     * @param arqRecoverRate value type: int
     */
    public AudioNetInfo setArqRecoverRate(int arqRecoverRate) {
        this.mArqRecoverRate = arqRecoverRate;
        return this;
    }

    /**
     * 最多请求次数
     *
     * @return value type: int
     */
    public int getArqMaxReqCounts() {
        return mArqMaxReqCounts;
    }

    /**
     * 最多请求次数
     *
     * @param arqMaxReqCounts value type: int
     */
    public AudioNetInfo setArqMaxReqCounts(int arqMaxReqCounts) {
        this.mArqMaxReqCounts = arqMaxReqCounts;
        return this;
    }

    /**
     * 平均请求次数（一个包可能同时丢多次）
     *
     * @return value type: int
     */
    public int getArqAvgReqCounts() {
        // An average stored as an int, so any fraction is not kept.
        return mArqAvgReqCounts;
    }

    /**
     * 平均请求次数（一个包可能同时丢多次）
     *
     * @param arqAvgReqCounts value type: int
     */
    public AudioNetInfo setArqAvgReqCounts(int arqAvgReqCounts) {
        this.mArqAvgReqCounts = arqAvgReqCounts;
        return this;
    }

    /**
     * 经过带外fec+arq后最终丢包比率（百分比）
     *
     * @return value type: int
     */
    public int getOutBandLossRecoverRate() {
        // Whole percent still lost after both out-of-band FEC and ARQ.
        return mOutBandLossRecoverRate;
    }

    /**
     * 经过带外fec+arq后最终丢包比率（百分比）
     *
     * @param outBandLossRecoverRate value type: int
     */
    public AudioNetInfo setOutBandLossRecoverRate(int outBandLossRecoverRate) {
        this.mOutBandLossRecoverRate = outBandLossRecoverRate;
        return this;
    }

}
