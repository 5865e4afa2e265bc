/*
 * Holds encode or decode statistics for one direction of a media stream as a mutable bean with
 * chained setters. A default instance is marked not valid and has codec -1, the None value of the
 * codec constants. The nine-argument constructor sets everything at once, and toString lists each
 * field for logs.
 */
package com.lanvilio.aqua.talk_hub;

/**
 * * @brief 编解码统计数据
 */
public final class CodecStats {
  /**
   * A default-built instance has this false while all its numbers are zero, so the flag is what
   * tells an empty record apart from a real one whose values happen to be zero.
   */
  private boolean mValid;
  private int mCodec;
  private int mBitrate;
  private int mSampleRate;
  private int mLossRate;
  private int mTotalLostPackets;
  private int mJitter;
  private int mDelay;
  private int mMos;

  public boolean getValid() {
    return mValid;
  }

  /**
   * * @param valid - [in] 有效状态
   */
  public CodecStats setValid(boolean valid) {
    this.mValid = valid;
    return this;
  }

  public int getCodec() {
    return mCodec;
  }

  /**
   * * @param codec - [in] 编解码类型
   */
  public CodecStats setCodec(int codec) {
    this.mCodec = codec;
    return this;
  }

  public int getBitrate() {
    return mBitrate;
  }

  /**
   * * @param bitrate - [in] 实际码率
   */
  public CodecStats setBitrate(int bitrate) {
    this.mBitrate = bitrate;
    return this;
  }

  public int getSampleRate() {
    return mSampleRate;
  }

  /**
   * * @param sampleRate - [in] 实际采样率
   */
  public CodecStats setSampleRate(int sampleRate) {
    this.mSampleRate = sampleRate;
    return this;
  }

  public int getLossRate() {
    return mLossRate;
  }

  /**
   * * @param lossRate - [in] 丢包率
   */
  public CodecStats setLossRate(int lossRate) {
    this.mLossRate = lossRate;
    return this;
  }

  public int getTotalLostPackets() {
    return mTotalLostPackets;
  }

  /**
   * * @param totalLostPackets - [in]总丢包数
   */
  public CodecStats setTotalLostPackets(int totalLostPackets) {
    this.mTotalLostPackets = totalLostPackets;
    return this;
  }

  public int getJitter() {
    return mJitter;
  }

  /**
   * * @param jitter - [in]抖动
   */
  public CodecStats setJitter(int jitter) {
    this.mJitter = jitter;
    return this;
  }

  public int getDelay() {
    return mDelay;
  }

  /**
   * * @param delay - [in]延时
   */
  public CodecStats setDelay(int delay) {
    this.mDelay = delay;
    return this;
  }

  public int getMos() {
    return mMos;
  }

  /**
   * * @param mos - [in]mos
   */
  public CodecStats setMos(int mos) {
    this.mMos = mos;
    return this;
  }

  /**
   * Default constructor
   */
  public CodecStats() {
    mValid = false;
    // Uses -1 rather than 0, since 0 is Ares in the audio codec list.
    mCodec = (int)(-1);
    mBitrate = 0;
    mSampleRate = 0;
    mLossRate = 0;
    mTotalLostPackets = 0;
    mJitter = 0;
    mDelay = 0;
    mMos = 0;
  }

  /**
   * Stores the nine values positionally with no range checks; the eight ints after the flag sit in
   * a row, so argument order must match field order exactly.
   */
  public CodecStats(
    boolean valid,
    int codec,
    int bitrate,
    int sampleRate,
    int lossRate,
    int totalLostPackets,
    int jitter,
    int delay,
    int mos
  ) {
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
    // Each field, the last too, ends with a comma, e.g.
    // CodecStats{valid=false,codec=-1,...,mos=0,}.
    String s = "CodecStats{";
    s += "valid=" + (mValid) + ",";
    s += "codec=" + (mCodec) + ",";
    s += "bitrate=" + (mBitrate) + ",";
    s += "sampleRate=" + (mSampleRate) + ",";
    s += "lossRate=" + (mLossRate) + ",";
    s += "totalLostPackets=" + (mTotalLostPackets) + ",";
    s += "jitter=" + (mJitter) + ",";
    s += "delay=" + (mDelay) + ",";
    s += "mos=" + (mMos) + ",";
    s += "}";
    return s;
  }
}
