/*
 * Gathers receive-side statistics for one audio channel: a nested RtpChannelInfo with that
 * channel's basic counters, plus FEC recovery, jitter-buffer acceleration, expansion and
 * loss-concealment figures, freeze figures and JIB delays. It is a plain mutable holder with no
 * logic between its fields. It is filled through the fourteen-argument constructor or chained
 * setters and read through getters or toString, which embeds the nested channel's own toString.
 */
package com.lanvilio.aqua.audio;

/**
 * 音频接收通道的统计信息数据
 */
public final class RecvReportInfo {
    /**
     * 音频接收通道的基本信息
     */
    private RtpChannelInfo mRtpChanInfo;
    /**
     * FEC恢复率
     */
    private int mFecRecoverRate;
    /**
     * 加速包的个数
     */
    private int mJitterAccelerateCounts;
    /**
     * 抖动加速率
     */
    private int mJitterAccelerateRate;
    /**
     * 拉伸包的个数
     */
    private int mJitterExpandCounts;
    /**
     * 抖动拉伸率
     */
    private int mJitterExpandRate;
    /**
     * 丢包补偿率
     */
    private int mJitterPlcRate;
    /**
     * 抖动缓冲区延迟
     */
    private int mJitterDelay;
    /**
     * 卡顿时间
     */
    private int mFreezeTime;
    /**
     * 卡顿次数
     */
    private int mFreezeCount;
    /**
     * 卡顿率
     */
    private int mFrozenRate;
    /**
     * 当前JIB延迟
     */
    private int mJibDelayCur;
    /**
     * 最大JIB延迟
     */
    private int mJibDelayMax;
    /**
     * JIB的缓冲包数量
     */
    private int mJibCacheSize;


    /**
     * Only this constructor creates a fresh RtpChannelInfo, so a default report never has a null
     * channel info and prints that channel's defaults, including codecType=-1.
     */
    public RecvReportInfo(){
        mRtpChanInfo = new RtpChannelInfo();
        mFecRecoverRate = 0;
        mJitterAccelerateCounts = 0;
        mJitterAccelerateRate = 0;
        mJitterExpandCounts = 0;
        mJitterExpandRate = 0;
        mJitterPlcRate = 0;
        mJitterDelay = 0;
        mFreezeTime = 0;
        mFreezeCount = 0;
        mFrozenRate = 0;
        mJibDelayCur = 0;
        mJibDelayMax = 0;
        mJibCacheSize = 0;
    }
    /**
     * Parameters follow the field order, with thirteen ints after the channel info, so a swapped
     * pair such as jitterDelay and freezeTime compiles unnoticed; rtpChanInfo is stored as given,
     * null included, and shared by reference with the caller.
     */
    public RecvReportInfo(RtpChannelInfo rtpChanInfo, int fecRecoverRate, int jitterAccelerateCounts, int jitterAccelerateRate, int jitterExpandCounts, int jitterExpandRate, int jitterPlcRate, int jitterDelay, int freezeTime, int freezeCount, int frozenRate, int jibDelayCur, int jibDelayMax, int jibCacheSize) {
        mRtpChanInfo = rtpChanInfo;
        mFecRecoverRate = fecRecoverRate;
        mJitterAccelerateCounts = jitterAccelerateCounts;
        mJitterAccelerateRate = jitterAccelerateRate;
        mJitterExpandCounts = jitterExpandCounts;
        mJitterExpandRate = jitterExpandRate;
        mJitterPlcRate = jitterPlcRate;
        mJitterDelay = jitterDelay;
        mFreezeTime = freezeTime;
        mFreezeCount = freezeCount;
        mFrozenRate = frozenRate;
        mJibDelayCur = jibDelayCur;
        mJibDelayMax = jibDelayMax;
        mJibCacheSize = jibCacheSize;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("RecvReportInfo{");
        // Appending the nested object calls its toString, so the output holds a full
        // RtpChannelInfo{...} block inside this one; a null channel prints as null instead.
        sb.append("rtpChanInfo=").append(mRtpChanInfo);
        sb.append(",fecRecoverRate=").append(mFecRecoverRate);
        sb.append(",jitterAccelerateCounts=").append(mJitterAccelerateCounts);
        sb.append(",jitterAccelerateRate=").append(mJitterAccelerateRate);
        sb.append(",jitterExpandCounts=").append(mJitterExpandCounts);
        sb.append(",jitterExpandRate=").append(mJitterExpandRate);
        sb.append(",jitterPlcRate=").append(mJitterPlcRate);
        sb.append(",jitterDelay=").append(mJitterDelay);
        sb.append(",freezeTime=").append(mFreezeTime);
        sb.append(",freezeCount=").append(mFreezeCount);
        sb.append(",frozenRate=").append(mFrozenRate);
        sb.append(",jibDelayCur=").append(mJibDelayCur);
        sb.append(",jibDelayMax=").append(mJibDelayMax);
        sb.append(",jibCacheSize=").append(mJibCacheSize);
        // The trailing ",}" leaves a comma before the closing brace, e.g. ...,jibCacheSize=0,}, so
        // anything reading this text must accept it.
        sb.append(",}");
        return sb.toString();
    }

    public RtpChannelInfo getRtpChanInfo() {
        return mRtpChanInfo;
    }

    /**
     * Accepts null, after which getRtpChanInfo returns null and a chained call such as
     * getRtpChanInfo().getSsrc() throws NullPointerException.
     */
    public RecvReportInfo setRtpChanInfo(RtpChannelInfo rtpChanInfo) {
        this.mRtpChanInfo = rtpChanInfo;
        return this;
    }

    public int getFecRecoverRate() {
        return mFecRecoverRate;
    }

    /**
     * Like every setter here, this stores the value unchecked and returns this, so a report can be
     * built as new RecvReportInfo().setFecRecoverRate(r).setJitterDelay(d).
     */
    public RecvReportInfo setFecRecoverRate(int fecRecoverRate) {
        this.mFecRecoverRate = fecRecoverRate;
        return this;
    }

    /**
     * Counts and rates are separate fields and no rate is computed from its count, so setting one
     * leaves the other unchanged.
     */
    public int getJitterAccelerateCounts() {
        return mJitterAccelerateCounts;
    }

    public RecvReportInfo setJitterAccelerateCounts(int jitterAccelerateCounts) {
        this.mJitterAccelerateCounts = jitterAccelerateCounts;
        return this;
    }

    public int getJitterAccelerateRate() {
        return mJitterAccelerateRate;
    }

    public RecvReportInfo setJitterAccelerateRate(int jitterAccelerateRate) {
        this.mJitterAccelerateRate = jitterAccelerateRate;
        return this;
    }

    public int getJitterExpandCounts() {
        return mJitterExpandCounts;
    }

    public RecvReportInfo setJitterExpandCounts(int jitterExpandCounts) {
        this.mJitterExpandCounts = jitterExpandCounts;
        return this;
    }

    public int getJitterExpandRate() {
        return mJitterExpandRate;
    }

    public RecvReportInfo setJitterExpandRate(int jitterExpandRate) {
        this.mJitterExpandRate = jitterExpandRate;
        return this;
    }

    public int getJitterPlcRate() {
        return mJitterPlcRate;
    }

    public RecvReportInfo setJitterPlcRate(int jitterPlcRate) {
        this.mJitterPlcRate = jitterPlcRate;
        return this;
    }

    public int getJitterDelay() {
        return mJitterDelay;
    }

    public RecvReportInfo setJitterDelay(int jitterDelay) {
        this.mJitterDelay = jitterDelay;
        return this;
    }

    /**
     * freezeTime, freezeCount and frozenRate are likewise independent, and all three stay zero on
     * a default report until set.
     */
    public int getFreezeTime() {
        return mFreezeTime;
    }

    public RecvReportInfo setFreezeTime(int freezeTime) {
        this.mFreezeTime = freezeTime;
        return this;
    }

    public int getFreezeCount() {
        return mFreezeCount;
    }

    public RecvReportInfo setFreezeCount(int freezeCount) {
        this.mFreezeCount = freezeCount;
        return this;
    }

    public int getFrozenRate() {
        return mFrozenRate;
    }

    public RecvReportInfo setFrozenRate(int frozenRate) {
        this.mFrozenRate = frozenRate;
        return this;
    }

    /**
     * jibDelayCur and jibDelayMax are stored separately, with no check that the current value
     * stays at or below the maximum.
     */
    public int getJibDelayCur() {
        return mJibDelayCur;
    }

    public RecvReportInfo setJibDelayCur(int jibDelayCur) {
        this.mJibDelayCur = jibDelayCur;
        return this;
    }

    public int getJibDelayMax() {
        return mJibDelayMax;
    }

    public RecvReportInfo setJibDelayMax(int jibDelayMax) {
        this.mJibDelayMax = jibDelayMax;
        return this;
    }

    public int getJibCacheSize() {
        return mJibCacheSize;
    }

    public RecvReportInfo setJibCacheSize(int jibCacheSize) {
        this.mJibCacheSize = jibCacheSize;
        return this;
    }
}
