/*
 * Holds one snapshot of video encoder statistics as plain mutable fields: encoding mode, codec
 * name, encoded width and height, frame rate, bitrate, QP average, maximum and minimum, and
 * several frame counts and timings. Values come in through the seventeen-argument constructor or
 * one at a time through the setters, and go out through the getters; the class computes nothing
 * from them. equals, hashCode and toString cover the same seventeen fields, so two snapshots are
 * equal only when every counter and the codec name match.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

import java.util.Objects;

/**
 * @description 视频编码音视监控
 */
public class VideoEncodeMetricsEntity {

    /**
     * 编码模式，默认为1
     */
    private int mEncMode = 1;

    /**
     * 当前编码器
     */
    private String mCodecType = "";

    /**
     * 编码宽度
     */
    private int mEncWidth = 0;

    /**
     * 编码高度
     */
    private int mEncHeight = 0;

    /**
     * 编码帧率
     */
    private int mEncFps = 0;

    /**
     * 编码码率
     */
    private int mEncBitrate = 0;

    /**
     * 平均QP
     */
    private int mEncAvgQp = 0;

    /**
     * 最大QP
     */
    private int mEncMaxQp = 0;

    /**
     * 最小QP
     */
    private int mEncMinQp = 0;

    /**
     * I帧 平均QP
     */
    private int mEncIAvgQp = 0;

    /**
     * IDR帧数
     */
    private int mEncIdrFrameNum = 0;

    /**
     * 一帧编码平均耗时
     */
    private int mEncAvgTime = 0;

    /**
     * 采集到发送的最大耗时
     */
    private int mCap2SendMaxTime = 0;

    /**
     * 高延迟帧数
     */
    private int mEncHighDelayFrameNum = 0;

    /**
     * 大帧数
     */
    private int mBigFrameNum = 0;

    /**
     * 收到的关键帧请求数
     */
    private int mRecvReqKeyFrameNum = 0;

    /**
     * ltr打标频率
     */
    private int mLtrMarkFrequency = 0;

    /**
     * Leaves every field at its declared default: encoding mode 1, codec type an empty string
     * rather than null, and 0 for the fifteen other int fields.
     */
    public VideoEncodeMetricsEntity() {
    }

    /**
     * Takes its arguments in field declaration order. Sixteen of the seventeen are int, so
     * swapping neighbours such as width and height still compiles and silently stores the wrong
     * numbers. No range checks are made, and a null codec type is stored as given, which equals,
     * hashCode and toString all handle.
     */
    public VideoEncodeMetricsEntity(int mEncMode, String mCodecType, int mEncWidth, int mEncHeight, int mEncFps, int mEncBitrate, int mEncAvgQp, int mEncMaxQp, int mEncMinQp, int mEncIAvgQp, int mEncIdrFrameNum, int mEncAvgTime, int mCap2SendMaxTime, int mEncHighDelayFrameNum, int mBigFrameNum, int mRecvReqKeyFrameNum, int mLtrMarkFrequency) {
        this.mEncMode = mEncMode;
        this.mCodecType = mCodecType;
        this.mEncWidth = mEncWidth;
        this.mEncHeight = mEncHeight;
        this.mEncFps = mEncFps;
        this.mEncBitrate = mEncBitrate;
        this.mEncAvgQp = mEncAvgQp;
        this.mEncMaxQp = mEncMaxQp;
        this.mEncMinQp = mEncMinQp;
        this.mEncIAvgQp = mEncIAvgQp;
        this.mEncIdrFrameNum = mEncIdrFrameNum;
        this.mEncAvgTime = mEncAvgTime;
        this.mCap2SendMaxTime = mCap2SendMaxTime;
        this.mEncHighDelayFrameNum = mEncHighDelayFrameNum;
        this.mBigFrameNum = mBigFrameNum;
        this.mRecvReqKeyFrameNum = mRecvReqKeyFrameNum;
        this.mLtrMarkFrequency = mLtrMarkFrequency;
    }

    /**
     * The getters and setters below each read or write a single field with no validation, so
     * negative or out-of-range numbers are kept exactly as passed.
     */
    public int getEncMode() {
        return mEncMode;
    }

    public void setEncMode(int mEncMode) {
        this.mEncMode = mEncMode;
    }

    public String getCodecType() {
        return mCodecType;
    }

    /**
     * Accepts null, which replaces the empty-string default; toString then prints the codec as
     * 'null'.
     */
    public void setCodecType(String mCodecType) {
        this.mCodecType = mCodecType;
    }

    public int getEncWidth() {
        return mEncWidth;
    }

    public void setEncWidth(int mEncWidth) {
        this.mEncWidth = mEncWidth;
    }

    public int getEncHeight() {
        return mEncHeight;
    }

    public void setEncHeight(int mEncHeight) {
        this.mEncHeight = mEncHeight;
    }

    public int getEncFps() {
        return mEncFps;
    }

    public void setEncFps(int mEncFps) {
        this.mEncFps = mEncFps;
    }

    public int getEncBitrate() {
        return mEncBitrate;
    }

    public void setEncBitrate(int mEncBitrate) {
        this.mEncBitrate = mEncBitrate;
    }

    public int getEncAvgQp() {
        return mEncAvgQp;
    }

    public void setEncAvgQp(int mEncAvgQp) {
        this.mEncAvgQp = mEncAvgQp;
    }

    public int getEncMaxQp() {
        return mEncMaxQp;
    }

    public void setEncMaxQp(int mEncMaxQp) {
        this.mEncMaxQp = mEncMaxQp;
    }

    public int getEncMinQp() {
        return mEncMinQp;
    }

    public void setEncMinQp(int mEncMinQp) {
        this.mEncMinQp = mEncMinQp;
    }

    public int getEncIAvgQp() {
        return mEncIAvgQp;
    }

    public void setEncIAvgQp(int mEncIAvgQp) {
        this.mEncIAvgQp = mEncIAvgQp;
    }

    public int getEncIdrFrameNum() {
        return mEncIdrFrameNum;
    }

    public void setEncIdrFrameNum(int mEncIdrFrameNum) {
        this.mEncIdrFrameNum = mEncIdrFrameNum;
    }

    public int getEncAvgTime() {
        return mEncAvgTime;
    }

    public void setEncAvgTime(int mEncAvgTime) {
        this.mEncAvgTime = mEncAvgTime;
    }

    public int getCap2SendMaxTime() {
        return mCap2SendMaxTime;
    }

    public void setCap2SendMaxTime(int mCap2SendMaxTime) {
        this.mCap2SendMaxTime = mCap2SendMaxTime;
    }

    public int getEncHighDelayFrameNum() {
        return mEncHighDelayFrameNum;
    }

    public void setEncHighDelayFrameNum(int mEncHighDelayFrameNum) {
        this.mEncHighDelayFrameNum = mEncHighDelayFrameNum;
    }

    public int getBigFrameNum() {
        return mBigFrameNum;
    }

    public void setBigFrameNum(int mBigFrameNum) {
        this.mBigFrameNum = mBigFrameNum;
    }

    public int getRecvReqKeyFrameNum() {
        return mRecvReqKeyFrameNum;
    }

    public void setRecvReqKeyFrameNum(int mRecvReqKeyFrameNum) {
        this.mRecvReqKeyFrameNum = mRecvReqKeyFrameNum;
    }

    public int getLtrMarkFrequency() {
        return mLtrMarkFrequency;
    }

    public void setLtrMarkFrequency(int mLtrMarkFrequency) {
        this.mLtrMarkFrequency = mLtrMarkFrequency;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference short-circuits to true before any field is read.
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass is never equal to
        // an instance of this class, and a.equals(b) always agrees with b.equals(a).
        if (o == null || getClass() != o.getClass()) return false;
        VideoEncodeMetricsEntity that = (VideoEncodeMetricsEntity) o;
        // The sixteen ints are compared with ==, and the codec name last with Objects.equals. That
        // call treats two nulls as equal but null and an empty string as different.
        return mEncMode == that.mEncMode &&
                mEncWidth == that.mEncWidth &&
                mEncHeight == that.mEncHeight &&
                mEncFps == that.mEncFps &&
                mEncBitrate == that.mEncBitrate &&
                mEncAvgQp == that.mEncAvgQp &&
                mEncMaxQp == that.mEncMaxQp &&
                mEncMinQp == that.mEncMinQp &&
                mEncIAvgQp == that.mEncIAvgQp &&
                mEncIdrFrameNum == that.mEncIdrFrameNum &&
                mEncAvgTime == that.mEncAvgTime &&
                mCap2SendMaxTime == that.mCap2SendMaxTime &&
                mEncHighDelayFrameNum == that.mEncHighDelayFrameNum &&
                mBigFrameNum == that.mBigFrameNum &&
                mRecvReqKeyFrameNum == that.mRecvReqKeyFrameNum &&
                mLtrMarkFrequency == that.mLtrMarkFrequency &&
                Objects.equals(mCodecType, that.mCodecType);
    }

    @Override
    public int hashCode() {
        // Starts from mEncMode and folds in each field as 31 * result + value. For example, mode 2
        // with a null codec gives 31 * 2 + 0 = 62, then width 1280 gives 31 * 62 + 1280 = 3202,
        // and so on down the list.
        int result = mEncMode;
        // A null codec contributes 0 instead of throwing, so hashing works on any instance that
        // equals can compare.
        result = 31 * result + (mCodecType != null ? mCodecType.hashCode() : 0);
        result = 31 * result + mEncWidth;
        result = 31 * result + mEncHeight;
        result = 31 * result + mEncFps;
        result = 31 * result + mEncBitrate;
        result = 31 * result + mEncAvgQp;
        result = 31 * result + mEncMaxQp;
        result = 31 * result + mEncMinQp;
        result = 31 * result + mEncIAvgQp;
        result = 31 * result + mEncIdrFrameNum;
        result = 31 * result + mEncAvgTime;
        result = 31 * result + mCap2SendMaxTime;
        result = 31 * result + mEncHighDelayFrameNum;
        result = 31 * result + mBigFrameNum;
        result = 31 * result + mRecvReqKeyFrameNum;
        result = 31 * result + mLtrMarkFrequency;
        // The int arithmetic wraps silently after a few multiplications by 31. The wrapped value
        // is still a valid hash, and instances that equals accepts always produce the same result
        // because both methods read the same fields.
        return result;
    }

    @Override
    public String toString() {
        // The codec name is wrapped in single quotes so an empty value shows as '' instead of
        // disappearing between the separators. The printed labels keep the m prefix of the field
        // names, unlike the getter names.
        return "VideoEncodeMetricsEntity{" +
                "mEncMode=" + mEncMode +
                ", mCodecType='" + mCodecType + '\'' +
                ", mEncWidth=" + mEncWidth +
                ", mEncHeight=" + mEncHeight +
                ", mEncFps=" + mEncFps +
                ", mEncBitrate=" + mEncBitrate +
                ", mEncAvgQp=" + mEncAvgQp +
                ", mEncMaxQp=" + mEncMaxQp +
                ", mEncMinQp=" + mEncMinQp +
                ", mEncIAvgQp=" + mEncIAvgQp +
                ", mEncIdrFrameNum=" + mEncIdrFrameNum +
                ", mEncAvgTime=" + mEncAvgTime +
                ", mCap2SendMaxTime=" + mCap2SendMaxTime +
                ", mEncHighDelayFrameNum=" + mEncHighDelayFrameNum +
                ", mBigFrameNum=" + mBigFrameNum +
                ", mRecvReqKeyFrameNum=" + mRecvReqKeyFrameNum +
                ", mLtrMarkFrequency=" + mLtrMarkFrequency +
                '}';
    }
}
