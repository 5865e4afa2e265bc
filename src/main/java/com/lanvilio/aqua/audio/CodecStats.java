/*
 * Holds one snapshot of audio codec statistics: a validity flag, the codec code, bit rate, sample
 * rate, loss figures, jitter, delay and MOS. Values come in through the full constructor or the
 * setters and are read back through plain getters, and toString prints them all. Nothing here is
 * checked or derived, so ranges and units are whatever the producer writes.
 */
package com.lanvilio.aqua.audio;

public final class CodecStats {

    /**
     *  该数据是否有效
     */
    private boolean mValid ;

    /**
     *  编解码器类型
     */
    private int mCodec ;

    /**
     *  实时码流
     */
    private int mBitrate ;

    /**
     *  采样率
     */
    private int mSampleRate ;

    /**
     *  丢包率
     */
    private int mLossRate ;

    /**
     *  累积丢包数
     */
    private int mTotalLostPackets ;

    /**
     *  网络抖动
     */
    private int mJitter ;

    /**
     *  网络时延
     */
    private int mDelay ;

    /**
     *  语音质量平均分(MOS)
     */
    private int mMos ;

    /**
     * Starts as an invalid snapshot: codec is -1, the same value as Codecs.None, and every counter
     * is zero, so a default object returns false from getValid.
     */
    public CodecStats(){
        mValid =false;
        mCodec =-1;
        mBitrate =0;
        mSampleRate =0;
        mLossRate =0;
        mTotalLostPackets =0;
        mJitter =0;
        mDelay =0;
        mMos =0;
    } 

    /**
     * Arguments are positional and all ints after the flag, so swapping two of them, say jitter
     * and delay, compiles and stores each in the other's field.
     */
    public CodecStats(boolean valid,int codec,int bitrate,int sampleRate,int lossRate,int totalLostPackets,int jitter,int delay,int mos){
        mValid = valid;
        mCodec = codec;
        mBitrate = bitrate;
        mSampleRate = sampleRate;
        mLossRate = lossRate;
        mTotalLostPackets = totalLostPackets;
        mJitter = jitter;
        mDelay = delay;
        mMos = mos;
    } 

    @Override
    public String toString() {
        // Lists the fields in declaration order with a comma before the closing brace, for example
        // CodecStats{valid=false,codec=-1,...,mos=0,}.
        return "CodecStats{" +
               "valid=" + mValid + "," +
               "codec=" + mCodec + "," +
               "bitrate=" + mBitrate + "," +
               "sampleRate=" + mSampleRate + "," +
               "lossRate=" + mLossRate + "," +
               "totalLostPackets=" + mTotalLostPackets + "," +
               "jitter=" + mJitter + "," +
               "delay=" + mDelay + "," +
               "mos=" + mMos + "," +
                "}";
    }
 
    
    public boolean getValid() {
        return mValid;
    }
    /**
     * Every setter returns this, so a stats object can be filled in one chain, e.g. new
     * CodecStats().setValid(true).setCodec(Codecs.Opus).setBitrate(24000).
     */
    public CodecStats setValid(boolean valid) {
        mValid = valid;
        return this;
    } 

    /**
     *  @see Codecs
     */  
    public int getCodec() {
        return mCodec;
    }
    public CodecStats setCodec(@Codecs int codec) {
        mCodec = codec;
        return this;
    } 

    public int getBitrate() {
        return mBitrate;
    }
    public CodecStats setBitrate(int bitrate) {
        mBitrate = bitrate;
        return this;
    } 

    public int getSampleRate() {
        return mSampleRate;
    }
    public CodecStats setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
        return this;
    } 

    public int getLossRate() {
        return mLossRate;
    }
    public CodecStats setLossRate(int lossRate) {
        mLossRate = lossRate;
        return this;
    } 

    public int getTotalLostPackets() {
        return mTotalLostPackets;
    }
    public CodecStats setTotalLostPackets(int totalLostPackets) {
        mTotalLostPackets = totalLostPackets;
        return this;
    } 

    public int getJitter() {
        return mJitter;
    }
    public CodecStats setJitter(int jitter) {
        mJitter = jitter;
        return this;
    } 

    public int getDelay() {
        return mDelay;
    }
    public CodecStats setDelay(int delay) {
        mDelay = delay;
        return this;
    } 

    public int getMos() {
        return mMos;
    }
    public CodecStats setMos(int mos) {
        mMos = mos;
        return this;
    } 

}
