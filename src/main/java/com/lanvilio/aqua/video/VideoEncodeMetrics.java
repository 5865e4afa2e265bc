/*
 * Holds one snapshot of video encoder statistics as plain mutable fields: codec name, output size,
 * frame rate, bitrate, quantizer figures, frame counters, timings and two image scores. Values
 * arrive either through the full constructor, which copies every argument positionally, or through
 * the chained setters. Each setter assigns one field and returns the same instance, so calls can
 * be strung together. Nothing validates or derives a value: getters return whatever was last
 * stored, and toString renders all nineteen fields as one line of text.
 */
package com.lanvilio.aqua.video;

/**
 * 视频编码数据
 */
public final class VideoEncodeMetrics {
    /**
     * These initializers apply only through the no-argument constructor. mEncMode starts at 1
     * rather than 0 and the codec name at an empty string, while every other field starts at zero.
     */
    private int mEncMode = 1;
    /**
     * Unlike the int fields, this String can become null, because neither the full constructor nor
     * setCodecType checks its argument.
     */
    private String mCodecType = "";
    private int mEncWidth = 0;
    private int mEncHeight = 0;
    private int mEncFps = 0;
    private int mEncBitrate = 0;
    private int mEncAvgQp = 0;
    private int mEncMaxQp = 0;
    private int mEncMinQp = 0;
    private int mEncIAvgQp = 0;
    private int mEncIdrFrameNum = 0;
    private int mEncAvgTime = 0;
    private int mCap2SendMaxTime = 0;
    private int mEncHighDelayFrameNum = 0;
    private int mBigFrameNum = 0;
    private int mRecvReqKeyFrameNum = 0;
    private int mLtrMarkFrequency = 0;
    private int mRawImageMos = 0;
    private int mCodedImageMos = 0;
    // the constructor with full parameters
    public VideoEncodeMetrics(int encMode, String codecType, int encWidth, int encHeight, int encFps, int encBitrate, int encAvgQp, int encMaxQp, int encMinQp, int encIAvgQp, int encIdrFrameNum, int encAvgTime, int cap2SendMaxTime, int encHighDelayFrameNum, int bigFrameNum, int recvReqKeyFrameNum, int ltrMarkFrequency, int rawImageMos, int codedImageMos) {
        // Arguments are taken in the same order as the fields are declared. With nineteen
        // parameters, eighteen of them int, a swapped pair still compiles, so callers must match
        // this order exactly.
        this.mEncMode = encMode;
        // The codec string is stored as given; a null argument is kept, and toString later prints
        // it as the text null.
        this.mCodecType = codecType;
        this.mEncWidth = encWidth;
        this.mEncHeight = encHeight;
        this.mEncFps = encFps;
        this.mEncBitrate = encBitrate;
        this.mEncAvgQp = encAvgQp;
        this.mEncMaxQp = encMaxQp;
        this.mEncMinQp = encMinQp;
        this.mEncIAvgQp = encIAvgQp;
        this.mEncIdrFrameNum = encIdrFrameNum;
        this.mEncAvgTime = encAvgTime;
        this.mCap2SendMaxTime = cap2SendMaxTime;
        this.mEncHighDelayFrameNum = encHighDelayFrameNum;
        this.mBigFrameNum = bigFrameNum;
        this.mRecvReqKeyFrameNum = recvReqKeyFrameNum;
        this.mLtrMarkFrequency = ltrMarkFrequency;
        this.mRawImageMos = rawImageMos;
        this.mCodedImageMos = codedImageMos;
    }

    // the constructor with default parameters
    public VideoEncodeMetrics() {
    }

    @Override
    public String toString(){
        // Builds key=value pairs in declaration order, using the constructor parameter names
        // rather than the m-prefixed field names, and follows each pair with a comma. Example: a
        // default instance begins VideoEncodeMetrics{encMode=1,codecType=,encWidth=0, and ends
        // codedImageMos=0,}.
        StringBuilder builder = new StringBuilder();

        builder.append("VideoEncodeMetrics{");

        builder.append("encMode=");
        builder.append(mEncMode);
        builder.append(',');

        builder.append("codecType=");
        builder.append(mCodecType);
        builder.append(',');

        builder.append("encWidth=");
        builder.append(mEncWidth);
        builder.append(',');

        builder.append("encHeight=");
        builder.append(mEncHeight);
        builder.append(',');

        builder.append("encFps=");
        builder.append(mEncFps);
        builder.append(',');

        builder.append("encBitrate=");
        builder.append(mEncBitrate);
        builder.append(',');

        builder.append("encAvgQp=");
        builder.append(mEncAvgQp);
        builder.append(',');

        builder.append("encMaxQp=");
        builder.append(mEncMaxQp);
        builder.append(',');

        builder.append("encMinQp=");
        builder.append(mEncMinQp);
        builder.append(',');

        builder.append("encIAvgQp=");
        builder.append(mEncIAvgQp);
        builder.append(',');

        builder.append("encIdrFrameNum=");
        builder.append(mEncIdrFrameNum);
        builder.append(',');

        builder.append("encAvgTime=");
        builder.append(mEncAvgTime);
        builder.append(',');

        builder.append("cap2SendMaxTime=");
        builder.append(mCap2SendMaxTime);
        builder.append(',');

        builder.append("encHighDelayFrameNum=");
        builder.append(mEncHighDelayFrameNum);
        builder.append(',');

        builder.append("bigFrameNum=");
        builder.append(mBigFrameNum);
        builder.append(',');

        builder.append("recvReqKeyFrameNum=");
        builder.append(mRecvReqKeyFrameNum);
        builder.append(',');

        builder.append("ltrMarkFrequency=");
        builder.append(mLtrMarkFrequency);
        builder.append(',');

        builder.append("rawImageMos=");
        builder.append(mRawImageMos);
        builder.append(',');

        builder.append("codedImageMos=");
        builder.append(mCodedImageMos);
        // The comma after the last field is appended like all the others, so the closing brace
        // always follows a comma.
        builder.append(',');

        builder.append('}');

        return builder.toString();
    }

    public int getEncMode() {
        return mEncMode;
    }

    /**
     * Like every setter in this class, it assigns without a range check and returns this. That
     * allows chains such as new VideoEncodeMetrics().setEncWidth(1280).setEncHeight(720).
     */
    public VideoEncodeMetrics setEncMode(int encMode) {
        this.mEncMode = encMode;

        return this;
    }

    public String getCodecType() {
        return mCodecType;
    }

    /**
     * Accepts null without complaint; getCodecType then returns null, so readers cannot rely on
     * the empty-string default surviving.
     */
    public VideoEncodeMetrics setCodecType(String codecType) {
        this.mCodecType = codecType;

        return this;
    }

    public int getEncWidth() {
        return mEncWidth;
    }

    public VideoEncodeMetrics setEncWidth(int encWidth) {
        this.mEncWidth = encWidth;

        return this;
    }

    public int getEncHeight() {
        return mEncHeight;
    }

    public VideoEncodeMetrics setEncHeight(int encHeight) {
        this.mEncHeight = encHeight;

        return this;
    }

    public int getEncFps() {
        return mEncFps;
    }

    public VideoEncodeMetrics setEncFps(int encFps) {
        this.mEncFps = encFps;

        return this;
    }

    public int getEncBitrate() {
        return mEncBitrate;
    }

    public VideoEncodeMetrics setEncBitrate(int encBitrate) {
        this.mEncBitrate = encBitrate;

        return this;
    }

    public int getEncAvgQp() {
        return mEncAvgQp;
    }

    public VideoEncodeMetrics setEncAvgQp(int encAvgQp) {
        this.mEncAvgQp = encAvgQp;

        return this;
    }

    public int getEncMaxQp() {
        return mEncMaxQp;
    }

    public VideoEncodeMetrics setEncMaxQp(int encMaxQp) {
        this.mEncMaxQp = encMaxQp;

        return this;
    }

    public int getEncMinQp() {
        return mEncMinQp;
    }

    public VideoEncodeMetrics setEncMinQp(int encMinQp) {
        this.mEncMinQp = encMinQp;

        return this;
    }

    public int getEncIAvgQp() {
        return mEncIAvgQp;
    }

    public VideoEncodeMetrics setEncIAvgQp(int encIAvgQp) {
        this.mEncIAvgQp = encIAvgQp;

        return this;
    }

    public int getEncIdrFrameNum() {
        return mEncIdrFrameNum;
    }

    public VideoEncodeMetrics setEncIdrFrameNum(int encIdrFrameNum) {
        this.mEncIdrFrameNum = encIdrFrameNum;

        return this;
    }

    public int getEncAvgTime() {
        return mEncAvgTime;
    }

    public VideoEncodeMetrics setEncAvgTime(int encAvgTime) {
        this.mEncAvgTime = encAvgTime;

        return this;
    }

    public int getCap2SendMaxTime() {
        return mCap2SendMaxTime;
    }

    public VideoEncodeMetrics setCap2SendMaxTime(int cap2SendMaxTime) {
        this.mCap2SendMaxTime = cap2SendMaxTime;

        return this;
    }

    public int getEncHighDelayFrameNum() {
        return mEncHighDelayFrameNum;
    }

    public VideoEncodeMetrics setEncHighDelayFrameNum(int encHighDelayFrameNum) {
        this.mEncHighDelayFrameNum = encHighDelayFrameNum;

        return this;
    }

    public int getBigFrameNum() {
        return mBigFrameNum;
    }

    public VideoEncodeMetrics setBigFrameNum(int bigFrameNum) {
        this.mBigFrameNum = bigFrameNum;

        return this;
    }

    public int getRecvReqKeyFrameNum() {
        return mRecvReqKeyFrameNum;
    }

    public VideoEncodeMetrics setRecvReqKeyFrameNum(int recvReqKeyFrameNum) {
        this.mRecvReqKeyFrameNum = recvReqKeyFrameNum;

        return this;
    }

    public int getLtrMarkFrequency() {
        return mLtrMarkFrequency;
    }

    public VideoEncodeMetrics setLtrMarkFrequency(int ltrMarkFrequency) {
        this.mLtrMarkFrequency = ltrMarkFrequency;

        return this;
    }

    public int getRawImageMos() {
        return mRawImageMos;
    }

    public VideoEncodeMetrics setRawImageMos(int rawImageMos) {
        this.mRawImageMos = rawImageMos;

        return this;
    }

    public int getCodedImageMos() {
        return mCodedImageMos;
    }

    /**
     * Adding a field means touching the field list, the full constructor, toString and a
     * getter/setter pair, because each is written out by hand.
     */
    public VideoEncodeMetrics setCodedImageMos(int codedImageMos) {
        this.mCodedImageMos = codedImageMos;

        return this;
    }

}
