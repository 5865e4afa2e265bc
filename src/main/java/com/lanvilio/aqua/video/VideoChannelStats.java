/*
 * Carries one user's video channel statistics as a mutable holder with sixteen fields, filled
 * either all at once by the full constructor or one at a time through setters that return the same
 * instance so calls can be chained. No setter or constructor checks its input, so any int,
 * negative ones included, is stored exactly as given and read back unchanged by the matching
 * getter. toString prints every field as name=value pairs for logging. Instances carry no locking,
 * so one shared between threads needs outside synchronization.
 */
package com.lanvilio.aqua.video;

/** 视频通道统计信息 */
public final class VideoChannelStats {
  /** 用户ID */
  private int mUserId;
  /** 视频编码 */
  private int mCodec;
  /** 编码规格 */
  private int mProfile;
  /** 视频宽 */
  private int mWidth;
  /** 视频高 */
  private int mHeight;
  /** 帧率 */
  private int mFrameRate;
  /** 视频码率 */
  private int mBitRate;
  /** 丢包率 */
  private int mLossRate;

  /** 丢包总数 */
  private int mTotalLossPackets;
  /** 抖动(单位毫秒ms) */
  private int mJitter;
  /** rtt(单位毫秒ms) */
  private int mRtt;
  /** 预测rtt(单位毫秒ms) */
  private int mPredictedRtt;
  /** 信号质量 */
  private int mSignalStrength;
  /** 是否有效 */
  private boolean mEnable;
  /** 分配码率 */
  private int mAllocateBitRate;
  /** 带宽预估 */
  private int mBandwidthEstimation;

  /**
   * Codec and profile start at -1, the None value in VideoCodecs and VideoCodecProfile, rather
   * than 0, which those constants give to H263 and Base, so an unfilled instance cannot be
   * mistaken for one reporting H263 Base video. Allocated bit rate also starts at -1, while every
   * other number starts at 0 and enable at false.
   */
  public VideoChannelStats() {
    this.mUserId = 0;
    this.mCodec = -1;
    this.mProfile = -1;
    this.mWidth = 0;
    this.mHeight = 0;
    this.mFrameRate = 0;
    this.mBitRate = 0;
    this.mLossRate = 0;
    this.mTotalLossPackets = 0;
    this.mJitter = 0;
    this.mRtt = 0;
    this.mPredictedRtt = 0;
    this.mSignalStrength = 0;
    this.mEnable = false;
    this.mAllocateBitRate = -1;
    this.mBandwidthEstimation = 0;
  }

  /**
   * Assigns the sixteen arguments to the fields in declaration order; fifteen of them are ints, so
   * two swapped arguments compile without warning and only show up in the stored values.
   */
  public VideoChannelStats(
      int userId,
      int codec,
      int profile,
      int width,
      int height,
      int frameRate,
      int bitRate,
      int lossRate,
      int totalLossPackets,
      int jitter,
      int rtt,
      int predictedRtt,
      int signalStrength,
      boolean enable,
      int allocateBitRate,
      int bandwidthEstimation
  ) {
    this.mUserId = userId;
    this.mCodec = codec;
    this.mProfile = profile;
    this.mWidth = width;
    this.mHeight = height;
    this.mFrameRate = frameRate;
    this.mBitRate = bitRate;
    this.mLossRate = lossRate;
    this.mTotalLossPackets = totalLossPackets;
    this.mJitter = jitter;
    this.mRtt = rtt;
    this.mPredictedRtt = predictedRtt;
    this.mSignalStrength = signalStrength;
    this.mEnable = enable;
    this.mAllocateBitRate = allocateBitRate;
    this.mBandwidthEstimation = bandwidthEstimation;
  }

  @Override
  public String toString() {
    // Every pair, the last included, is followed by a comma, so a default instance ends in
    // allocateBitRate=-1,bandwidthEstimation=0,} and anything that parses this text must allow
    // that trailing comma.
    return "VideoChannelStats{"
        + "userId="
        + mUserId
        + ","
        + "codec="
        + mCodec
        + ","
        + "profile="
        + mProfile
        + ","
        + "width="
        + mWidth
        + ","
        + "height="
        + mHeight
        + ","
        + "frameRate="
        + mFrameRate
        + ","
        + "bitRate="
        + mBitRate
        + ","
        + "lossRate="
        + mLossRate
        + ","
        + "totalLossPackets="
        + mTotalLossPackets
        + ","
        + "jitter="
        + mJitter
        + ","
        + "rtt="
        + mRtt
        + ","
        + "predictedRtt="
        + mPredictedRtt
        + ","
        + "signalStrength="
        + mSignalStrength
        + ","
        + "enable="
        + mEnable
        + ","
        + "allocateBitRate="
        + mAllocateBitRate
        + ","
        + "bandwidthEstimation="
        + mBandwidthEstimation
        + ","
        + "}";
  }

  public int getUserId() {
    return this.mUserId;
  }

  /**
   * Returns this instead of void, so fields can be filled in one expression, for example new
   * VideoChannelStats().setUserId(7).setWidth(1280).setHeight(720).
   */
  public VideoChannelStats setUserId(int value) {
    this.mUserId = value;
    return this;
  }

  public int getCodec() {
    return this.mCodec;
  }

  public VideoChannelStats setCodec(int value) {
    this.mCodec = value;
    return this;
  }

  public int getProfile() {
    return this.mProfile;
  }

  public VideoChannelStats setProfile(int value) {
    this.mProfile = value;
    return this;
  }

  public int getWidth() {
    return this.mWidth;
  }

  public VideoChannelStats setWidth(int value) {
    this.mWidth = value;
    return this;
  }

  public int getHeight() {
    return this.mHeight;
  }

  public VideoChannelStats setHeight(int value) {
    this.mHeight = value;
    return this;
  }

  public int getFrameRate() {
    return this.mFrameRate;
  }

  public VideoChannelStats setFrameRate(int value) {
    this.mFrameRate = value;
    return this;
  }

  public int getBitRate() {
    return this.mBitRate;
  }

  public VideoChannelStats setBitRate(int value) {
    this.mBitRate = value;
    return this;
  }

  public int getLossRate() {
    return this.mLossRate;
  }

  /**
   * No range check is made, so a negative value or one above 100 is kept exactly as given.
   */
  public VideoChannelStats setLossRate(int value) {
    this.mLossRate = value;
    return this;
  }

  public int getTotalLossPackets() {
    return this.mTotalLossPackets;
  }

  public VideoChannelStats setTotalLossPackets(int value) {
    this.mTotalLossPackets = value;
    return this;
  }

  public int getJitter() {
    return this.mJitter;
  }

  public VideoChannelStats setJitter(int value) {
    this.mJitter = value;
    return this;
  }

  public int getRtt() {
    return this.mRtt;
  }

  public VideoChannelStats setRtt(int value) {
    this.mRtt = value;
    return this;
  }

  public int getPredictedRtt() {
    return this.mPredictedRtt;
  }

  public VideoChannelStats setPredictedRtt(int value) {
    this.mPredictedRtt = value;
    return this;
  }

  public int getSignalStrength() {
    return this.mSignalStrength;
  }

  public VideoChannelStats setSignalStrength(int value) {
    this.mSignalStrength = value;
    return this;
  }

  /**
   * False on a default instance; it only becomes true through setEnable or the full constructor.
   */
  public boolean getEnable() {
    return this.mEnable;
  }

  public VideoChannelStats setEnable(boolean value) {
    this.mEnable = value;
    return this;
  }

  public int getAllocateBitRate() {
    return this.mAllocateBitRate;
  }

  public VideoChannelStats setAllocateBitRate(int value) {
    this.mAllocateBitRate = value;
    return this;
  }

  public int getBandwidthEstimation() {
    return this.mBandwidthEstimation;
  }

  /**
   * Like every setter here it overwrites without looking at the old value, so repeated calls keep
   * only the last one.
   */
  public VideoChannelStats setBandwidthEstimation(int value) {
    this.mBandwidthEstimation = value;
    return this;
  }
}
