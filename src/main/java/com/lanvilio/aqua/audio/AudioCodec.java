/*
 * Mutable value object describing one audio codec: name, payload, bandwidth, sample rate, packet
 * time, channel count, FEC code type and two CodecParam sets. Audio.setRtspAudioCodecInfo takes
 * one and getRtspAudioCodecInfo returns one. Every setter returns this, so a codec can be built in
 * one chained expression.
 */
package com.lanvilio.aqua.audio;

public final class AudioCodec {
    private String mName;
    private int mPayload;
    private int mBandWidth;
    private int mSampleRate;
    private int mPacketTime;
    private int mChannel;
    private CodecParam mParam;
    private CodecParam mRtcpFeedbackParam;
    private int mFecCodeType;

    /**
     * Defaults are an empty name, zero for the numbers and one channel. Each parameter set gets a
     * new CodecParam, so no two default codecs share one.
     */
    public AudioCodec() {
        mName = "";
        mPayload = 0;
        mBandWidth = 0;
        mSampleRate = 0;
        mPacketTime = 0;
        mChannel = 1;
        mParam = new CodecParam();
        mRtcpFeedbackParam = new CodecParam();
        mFecCodeType = 0;
    }

    /**
     * Stores each argument as given. The CodecParam objects are kept by reference and no value is
     * checked, so null or negative values pass through unchanged.
     */
    public AudioCodec(String name,
                      int payload,
                      int bandWidth,
                      int sampleRate,
                      int packetTime,
                      int channel,
                      CodecParam param,
                      CodecParam rtcpFeedbackParam,
                      int fecCodeType) {
        this.mName = name;
        this.mPayload = payload;
        this.mBandWidth = bandWidth;
        this.mSampleRate = sampleRate;
        this.mPacketTime = packetTime;
        this.mChannel = channel;
        this.mParam = param;
        this.mRtcpFeedbackParam = rtcpFeedbackParam;
        this.mFecCodeType = fecCodeType;
    }

    /**
     * Builds a one-line dump of every field, calling toString on both CodecParam fields; a null
     * field prints as null.
     */
    @Override
    public String toString() {
        return "AudioCodec{"
        +"name=" + mName
        +",payload=" + mPayload
        +",bandWidth=" + mBandWidth
        +",sampleRate=" + mSampleRate
        +",packetTime=" + mPacketTime
        +",channel=" + mChannel
        +",param=" + mParam
        +",rtcpFeedbackParam=" + mRtcpFeedbackParam
        +",fecCodeType=" + mFecCodeType
        +",}";
    }

    public String getName() {
        return mName;
    }

    /**
     * Example: new AudioCodec().setName(name).setSampleRate(rate).setChannel(2) returns the same
     * instance with three fields changed.
     */
    public AudioCodec setName(String name) {
        this.mName = name;
        return this;
    }

    public int getPayload() {
        return mPayload;
    }

    public AudioCodec setPayload(int payload) {
        this.mPayload = payload;
        return this;
    }

    public int getBandWidth() {
        return mBandWidth;
    }

    public AudioCodec setBandWidth(int bandWidth) {
        this.mBandWidth = bandWidth;
        return this;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public AudioCodec setSampleRate(int sampleRate) {
        this.mSampleRate = sampleRate;
        return this;
    }

    public int getPacketTime() {
        return mPacketTime;
    }

    public AudioCodec setPacketTime(int packetTime) {
        this.mPacketTime = packetTime;
        return this;
    }

    public int getChannel() {
        return mChannel;
    }

    public AudioCodec setChannel(int channel) {
        this.mChannel = channel;
        return this;
    }

    /**
     * Returns the held CodecParam itself, so changing it alters this codec's parameters.
     */
    public CodecParam getParam() {
        return mParam;
    }

    public AudioCodec setParam(CodecParam param) {
        this.mParam = param;
        return this;
    }

    public CodecParam getRtcpFeedbackParam() {
        return mRtcpFeedbackParam;
    }

    public AudioCodec setRtcpFeedbackParam(CodecParam rtcpFeedbackParam) {
        this.mRtcpFeedbackParam = rtcpFeedbackParam;
        return this;
    }

    public int getFecCodeType() {
        return mFecCodeType;
    }

    public AudioCodec setFecCodeType(int fecCodeType) {
        this.mFecCodeType = fecCodeType;
        return this;
    }
}
