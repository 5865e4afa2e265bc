/*
 * Holds one snapshot of audio network measurements: round-trip time, jitter, bitrate, a loss count
 * and rate, a nested continuous-loss record, and FEC and ARQ bitrate and recovery figures. Either
 * constructor fills every field. The no-arg one uses zeros and a fresh LossContinueInfo. After
 * construction each value is read through a getter or replaced through a setter that returns the
 * same instance for chaining. toString renders all fields in declaration order, including the
 * nested object's own text, and no field is validated or derived from another.
 */
package com.lanvilio.aqua.audio;

import androidx.annotation.NonNull;

/**
 * Audio真实网络信息
 */
public final class AudioNetInfo {

    /**
     * Every int field keeps exactly the value last given to the constructor or its setter, because
     * nothing checks the range or sign.
     */
    private int mRtt; // Rtt（ms）
    private int mJitter; // 抖动(ms)
    private int mBitrate; // 码率(kb/s)
    private int mAudioRealPkgNum; // 音频实际丢包数
    private int mLossRate; // 丢包率（发送时代表发送端的丢包率，接收时代表接收端的丢包率（自身接收丢包率））
    /**
     * Held by reference: the full constructor and setLossContinueInfo assign the caller's object
     * directly, so later changes to that object show through this snapshot.
     */
    private LossContinueInfo mLossContinueInfo; // 音频连续丢包状态信息
    private int mOutBandFecBitrate; //发送带外FEC纠错包的码率
    private int mOutBandFecLevel; //带外FEC级别
    private int mOutBandFecRecoverRate; //带外FEC恢复率
    private int mArqBitrate; //发送ARQ纠错包的码率
    private int mArqRecoverRate; //ARQ恢复率
    private int mArqMaxReqCounts; //ARQ发送重传请求包最大的次数
    private int mArqAvgReqCounts; //ARQ发送重传请求包平均的次数
    private int mOutBandLossRecoverRate; //带外恢复率(发送时代表发送端的带外恢复率，接收时代表接收端的发送端的带外恢复率)

    /**
     * On a fresh instance built this way, every numeric getter returns 0.
     */
    public AudioNetInfo() {
        mRtt = 0;
        mJitter = 0;
        mBitrate = 0;
        mAudioRealPkgNum = 0;
        mLossRate = 0;
        // A new object is created so that getLossContinueInfo, marked @NonNull, has something to
        // return even if no setter is ever called.
        mLossContinueInfo = new LossContinueInfo();
        mOutBandFecBitrate = 0;
        mOutBandFecLevel = 0;
        mOutBandFecRecoverRate = 0;
        mArqBitrate = 0;
        mArqRecoverRate = 0;
        mArqMaxReqCounts = 0;
        mArqAvgReqCounts = 0;
        mOutBandLossRecoverRate = 0;
    }

    /**
     * There are thirteen int parameters and one object, in field order. Swapping two int arguments
     * still compiles and silently puts values in the wrong fields, so chained setters are easier
     * to get right.
     */
    public AudioNetInfo(int rtt, int jitter, int bitrate, int audioRealPkgNum, int lossRate, @NonNull LossContinueInfo lossContinueInfo, int outBandFecBitrate, int outBandFecLevel, int outBandFecRecoverRate, int arqBitrate, int arqRecoverRate, int arqMaxReqCounts, int arqAvgReqCounts, int outBandLossRecoverRate) {
        this.mRtt = rtt;
        this.mJitter = jitter;
        this.mBitrate = bitrate;
        this.mAudioRealPkgNum = audioRealPkgNum;
        this.mLossRate = lossRate;
        // @NonNull is only an annotation and is not checked here, so a null argument is stored as
        // given and toString then prints null for it.
        this.mLossContinueInfo = lossContinueInfo;
        this.mOutBandFecBitrate = outBandFecBitrate;
        this.mOutBandFecLevel = outBandFecLevel;
        this.mOutBandFecRecoverRate = outBandFecRecoverRate;
        this.mArqBitrate = arqBitrate;
        this.mArqRecoverRate = arqRecoverRate;
        this.mArqMaxReqCounts = arqMaxReqCounts;
        this.mArqAvgReqCounts = arqAvgReqCounts;
        this.mOutBandLossRecoverRate = outBandLossRecoverRate;
    }

    @Override
    public String toString() {
        // Produces text of the form AudioNetInfo{rtt=40,jitter=5,...,outBandLossRecoverRate=0,},
        // where every field, the last one included, is followed by a comma before the closing
        // brace.
        StringBuilder result = new StringBuilder("AudioNetInfo{");
        result.append("rtt=").append(mRtt).append(",");
        result.append("jitter=").append(mJitter).append(",");
        result.append("bitrate=").append(mBitrate).append(",");
        result.append("audioRealPkgNum=").append(mAudioRealPkgNum).append(",");
        result.append("lossRate=").append(mLossRate).append(",");
        // StringBuilder.append(Object) calls the nested object's toString, so its full text sits
        // inline between lossRate and outBandFecBitrate.
        result.append("lossContinueInfo=").append(mLossContinueInfo).append(",");
        result.append("outBandFecBitrate=").append(mOutBandFecBitrate).append(",");
        result.append("outBandFecLevel=").append(mOutBandFecLevel).append(",");
        result.append("outBandFecRecoverRate=").append(mOutBandFecRecoverRate).append(",");
        result.append("arqBitrate=").append(mArqBitrate).append(",");
        result.append("arqRecoverRate=").append(mArqRecoverRate).append(",");
        result.append("arqMaxReqCounts=").append(mArqMaxReqCounts).append(",");
        result.append("arqAvgReqCounts=").append(mArqAvgReqCounts).append(",");
        result.append("outBandLossRecoverRate=").append(mOutBandLossRecoverRate).append(",");
        result.append("}");
        return result.toString();
    }

    /**
     * @return Rtt（ms）
     */
    public int getRtt() {
        return mRtt;
    }

    /**
     * Rtt（ms）
     * @param rtt Rtt（ms）
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setRtt(int rtt) {
        this.mRtt = rtt;
        // Each setter stores its argument unchanged and returns this, so calls chain. For example,
        // new AudioNetInfo().setRtt(40).setJitter(5) yields one object with rtt 40 and jitter 5
        // and every other field at its default.
        return this;
    }

    /**
     * @return 抖动(ms)
     */
    public int getJitter() {
        return mJitter;
    }

    /**
     * 抖动(ms)
     * @param jitter 抖动(ms)
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setJitter(int jitter) {
        this.mJitter = jitter;
        return this;
    }

    /**
     * @return 码率(kb/s)
     */
    public int getBitrate() {
        return mBitrate;
    }

    /**
     * 码率(kb/s)
     * @param bitrate 码率(kb/s)
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setBitrate(int bitrate) {
        this.mBitrate = bitrate;
        return this;
    }

    /**
     * @return 音频实际丢包数
     */
    public int getAudioRealPkgNum() {
        return mAudioRealPkgNum;
    }

    /**
     * 音频实际丢包数
     * @param audioRealPkgNum 音频实际丢包数
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setAudioRealPkgNum(int audioRealPkgNum) {
        this.mAudioRealPkgNum = audioRealPkgNum;
        return this;
    }

    /**
     * @return 丢包率（发送时代表发送端的丢包率，接收时代表接收端的丢包率（自身接收丢包率））
     */
    public int getLossRate() {
        return mLossRate;
    }

    /**
     * 丢包率（发送时代表发送端的丢包率，接收时代表接收端的丢包率（自身接收丢包率））
     * @param lossRate 丢包率（发送时代表发送端的丢包率，接收时代表接收端的丢包率（自身接收丢包率））
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setLossRate(int lossRate) {
        this.mLossRate = lossRate;
        return this;
    }

    /**
     * @return 音频连续丢包状态信息
     */
    @NonNull
    public LossContinueInfo getLossContinueInfo() {
        // Returns the held object itself, not a copy, so changes made through the result alter
        // this snapshot's loss state.
        return mLossContinueInfo;
    }

    /**
     * 音频连续丢包状态信息
     * @param lossContinueInfo 音频连续丢包状态信息
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setLossContinueInfo(@NonNull LossContinueInfo lossContinueInfo) {
        // Swaps in the new reference, so the previous LossContinueInfo is no longer reachable from
        // this object.
        this.mLossContinueInfo = lossContinueInfo;
        return this;
    }

    /**
     * @return 发送带外FEC纠错包的码率
     */
    public int getOutBandFecBitrate() {
        return mOutBandFecBitrate;
    }

    /**
     * 发送带外FEC纠错包的码率
     * @param outBandFecBitrate 发送带外FEC纠错包的码率
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setOutBandFecBitrate(int outBandFecBitrate) {
        this.mOutBandFecBitrate = outBandFecBitrate;
        return this;
    }

    /**
     * @return 带外FEC级别
     */
    public int getOutBandFecLevel() {
        return mOutBandFecLevel;
    }

    /**
     * 带外FEC级别
     * @param outBandFecLevel 带外FEC级别
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setOutBandFecLevel(int outBandFecLevel) {
        this.mOutBandFecLevel = outBandFecLevel;
        return this;
    }

    /**
     * @return 带外FEC恢复率
     */
    public int getOutBandFecRecoverRate() {
        return mOutBandFecRecoverRate;
    }

    /**
     * 带外FEC恢复率
     * @param outBandFecRecoverRate 带外FEC恢复率
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setOutBandFecRecoverRate(int outBandFecRecoverRate) {
        this.mOutBandFecRecoverRate = outBandFecRecoverRate;
        return this;
    }

    /**
     * @return 发送ARQ纠错包的码率
     */
    public int getArqBitrate() {
        return mArqBitrate;
    }

    /**
     * 发送ARQ纠错包的码率
     * @param arqBitrate 发送ARQ纠错包的码率
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setArqBitrate(int arqBitrate) {
        this.mArqBitrate = arqBitrate;
        return this;
    }

    /**
     * @return ARQ恢复率
     */
    public int getArqRecoverRate() {
        return mArqRecoverRate;
    }

    /**
     * ARQ恢复率
     * @param arqRecoverRate ARQ恢复率
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setArqRecoverRate(int arqRecoverRate) {
        this.mArqRecoverRate = arqRecoverRate;
        return this;
    }

    /**
     * @return ARQ发送重传请求包最大的次数
     */
    public int getArqMaxReqCounts() {
        return mArqMaxReqCounts;
    }

    /**
     * ARQ发送重传请求包最大的次数
     * @param arqMaxReqCounts ARQ发送重传请求包最大的次数
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setArqMaxReqCounts(int arqMaxReqCounts) {
        this.mArqMaxReqCounts = arqMaxReqCounts;
        return this;
    }

    /**
     * @return ARQ发送重传请求包平均的次数
     */
    public int getArqAvgReqCounts() {
        return mArqAvgReqCounts;
    }

    /**
     * ARQ发送重传请求包平均的次数
     * @param arqAvgReqCounts ARQ发送重传请求包平均的次数
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setArqAvgReqCounts(int arqAvgReqCounts) {
        this.mArqAvgReqCounts = arqAvgReqCounts;
        return this;
    }

    /**
     * @return 带外恢复率(发送时代表发送端的带外恢复率，接收时代表接收端的发送端的带外恢复率)
     */
    public int getOutBandLossRecoverRate() {
        return mOutBandLossRecoverRate;
    }

    /**
     * 带外恢复率(发送时代表发送端的带外恢复率，接收时代表接收端的发送端的带外恢复率)
     * @param outBandLossRecoverRate 带外恢复率(发送时代表发送端的带外恢复率，接收时代表接收端的发送端的带外恢复率)
     * @return {@link AudioNetInfo}
     */
    public AudioNetInfo setOutBandLossRecoverRate(int outBandLossRecoverRate) {
        this.mOutBandLossRecoverRate = outBandLossRecoverRate;
        // Like the other setters, this returns this so it can end a chain. toString reports this
        // field last.
        return this;
    }

}
