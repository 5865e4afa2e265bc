/*
 * Mutable description of one codec entry: codec code, sample rate, payload type and RTX payload
 * type bytes, and its own LprFecParams, with chaining setters.
 */
package com.lanvilio.aqua.media_common;

public final class LprSdkCodecInfo {
    private int mCodec;
    private int mSampleRate;
    /**
     * Both payload types are signed bytes, so values above 127 read back negative unless masked
     * with & 0xFF.
     */
    private byte mCodecPayloadType;
    private byte mCodecRtxPayloadType;
    private LprFecParams mFecParams;

    /**
     * Codec defaults to 11, the value LprSdkAudioCodec gives Opus; sample rate and both payload
     * types start at 0, and a new LprFecParams supplies the FEC defaults.
     */
    public LprSdkCodecInfo() {
        mCodec = 11;
        mSampleRate = 0;
        mCodecPayloadType = 0;
        mCodecRtxPayloadType = 0;
        mFecParams = new LprFecParams();
    }

    /**
     * The FEC params reference is kept as given, so several codec infos built from one
     * LprFecParams share later edits to it.
     */
    public LprSdkCodecInfo(int codec, int sampleRate, byte codecPayloadType, byte codecRtxPayloadType, LprFecParams fecParams) {
        mCodec = codec;
        mSampleRate = sampleRate;
        mCodecPayloadType = codecPayloadType;
        mCodecRtxPayloadType = codecRtxPayloadType;
        mFecParams = fecParams;
    }

    public String toString() {
        return "LprSdkCodecInfo{" + "codec=" + mCodec + "," + "sampleRate=" + mSampleRate + "," + "codecPayloadType=" + mCodecPayloadType + "," + "codecRtxPayloadType=" + mCodecRtxPayloadType + "," + "fecParams=" + mFecParams + "," + "}";
    }

    public int getCodec() {
        return mCodec;
    }

    public LprSdkCodecInfo setCodec(int codec) {
        mCodec = codec;
        return this;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public LprSdkCodecInfo setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
        return this;
    }

    public byte getCodecPayloadType() {
        return mCodecPayloadType;
    }

    public LprSdkCodecInfo setCodecPayloadType(byte codecPayloadType) {
        mCodecPayloadType = codecPayloadType;
        return this;
    }

    public byte getCodecRtxPayloadType() {
        return mCodecRtxPayloadType;
    }

    public LprSdkCodecInfo setCodecRtxPayloadType(byte codecRtxPayloadType) {
        mCodecRtxPayloadType = codecRtxPayloadType;
        return this;
    }

    public LprFecParams getFecParams() {
        return mFecParams;
    }

    public LprSdkCodecInfo setFecParams(LprFecParams fecParams) {
        mFecParams = fecParams;
        return this;
    }

}
