/*
 * Holds one media channel's statistics as a mutable bean, where each field has a getter and a
 * setter that returns this, so several values can be set in one chained expression. An instance is
 * built either empty, with codec and profile at -1 to match the None constants of the codec and
 * profile lists, or with all thirteen values at once. toString prints every field for logging.
 */
package com.lanvilio.aqua.talk_hub;

/**
 * * @brief 通道状态
 */
public final class ChannelStats {
  private int mUserId;
  /**
   * A value of -1 here means no codec has been set, matching AudioCodecs.None; the setter does no
   * range check, so any int is kept.
   */
  private int mCodec;
  private int mProfile;
  private int mWidth;
  private int mHeight;
  private int mFrameRate;
  private int mBitRate;
  private int mLossRate;
  private int mTotalLossPackets;
  private int mJitter;
  private int mRtt;
  private int mSignalStrength;
  /**
   * Stays false until set, so a default-built instance reports the channel as disabled.
   */
  private boolean mEnable;

  public int getUserId() {
    return mUserId;
  }

  /**
   * * @param userId 用户id
   */
  public ChannelStats setUserId(int userId) {
    this.mUserId = userId;
    return this;
  }

  public int getCodec() {
    return mCodec;
  }

  /**
   * * @param codec - [in] 编码类型(VideoCodecs/AudioCodecs)
   */
  public ChannelStats setCodec(int codec) {
    this.mCodec = codec;
    return this;
  }

  public int getProfile() {
    return mProfile;
  }

  /**
   * * @param profile - [in] 编码档次(CodecProfile)
   */
  public ChannelStats setProfile(int profile) {
    this.mProfile = profile;
    return this;
  }

  public int getWidth() {
    return mWidth;
  }

  /**
   * * @param width - [in] 宽度
   */
  public ChannelStats setWidth(int width) {
    this.mWidth = width;
    return this;
  }

  public int getHeight() {
    return mHeight;
  }

  /**
   * * @param height - [in] 高度
   */
  public ChannelStats setHeight(int height) {
    this.mHeight = height;
    return this;
  }

  public int getFrameRate() {
    return mFrameRate;
  }

  /**
   * * @param frameRate - [in] 帧率
   */
  public ChannelStats setFrameRate(int frameRate) {
    this.mFrameRate = frameRate;
    return this;
  }

  public int getBitRate() {
    return mBitRate;
  }

  /**
   * * @param bitRate - [in] 码率
   */
  public ChannelStats setBitRate(int bitRate) {
    this.mBitRate = bitRate;
    return this;
  }

  public int getLossRate() {
    return mLossRate;
  }

  /**
   * * @param lossRate - [in] 丢包率
   */
  public ChannelStats setLossRate(int lossRate) {
    this.mLossRate = lossRate;
    return this;
  }

  public int getTotalLossPackets() {
    return mTotalLossPackets;
  }

  /**
   * * @param totalLossPackets - [in] 总丢包数
   */
  public ChannelStats setTotalLossPackets(int totalLossPackets) {
    this.mTotalLossPackets = totalLossPackets;
    return this;
  }

  public int getJitter() {
    return mJitter;
  }

  /**
   * * @param jitter - [in] 抖动
   */
  public ChannelStats setJitter(int jitter) {
    this.mJitter = jitter;
    return this;
  }

  public int getRtt() {
    return mRtt;
  }

  /**
   * * @param rtt - [in] RTT延时
   */
  public ChannelStats setRtt(int rtt) {
    this.mRtt = rtt;
    return this;
  }

  public int getSignalStrength() {
    return mSignalStrength;
  }

  /**
   * * @param signalStrength - [in] 信号强度
   */
  public ChannelStats setSignalStrength(int signalStrength) {
    this.mSignalStrength = signalStrength;
    return this;
  }

  public boolean getEnable() {
    return mEnable;
  }

  /**
   * * @param enable - [in] 是否开启/禁用
   */
  public ChannelStats setEnable(boolean enable) {
    this.mEnable = enable;
    return this;
  }

  /**
   * Default constructor
   */
  public ChannelStats() {
    mUserId = 0;
    // Uses -1 rather than 0 because 0 is already a real value in both lists (Ares for audio
    // codecs, Base for profiles), while -1 is the None constant in each.
    mCodec = (int)(-1);
    mProfile = (int)(-1);
    mWidth = 0;
    mHeight = 0;
    mFrameRate = 0;
    mBitRate = 0;
    mLossRate = 0;
    mTotalLossPackets = 0;
    mJitter = 0;
    mRtt = 0;
    mSignalStrength = 0;
    mEnable = false;
  }

  /**
   * Takes all thirteen values in field order and stores them as given, with no checks; the
   * arguments are positional ints, so swapping two of them, such as width and height, still
   * compiles.
   */
  public ChannelStats(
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
    int signalStrength,
    boolean enable
  ) {
    mUserId = userId;
    mCodec = codec;
    mProfile = profile;
    mWidth = width;
    mHeight = height;
    mFrameRate = frameRate;
    mBitRate = bitRate;
    mLossRate = lossRate;
    mTotalLossPackets = totalLossPackets;
    mJitter = jitter;
    mRtt = rtt;
    mSignalStrength = signalStrength;
    mEnable = enable;
  }

  @Override
  public String toString() {
    // Builds the text by repeated string concatenation; every field, the last included, is
    // followed by a comma, so a default instance prints as
    // ChannelStats{userId=0,codec=-1,...,enable=false,}.
    String s = "ChannelStats{";
    s += "userId=" + (mUserId) + ",";
    s += "codec=" + (mCodec) + ",";
    s += "profile=" + (mProfile) + ",";
    s += "width=" + (mWidth) + ",";
    s += "height=" + (mHeight) + ",";
    s += "frameRate=" + (mFrameRate) + ",";
    s += "bitRate=" + (mBitRate) + ",";
    s += "lossRate=" + (mLossRate) + ",";
    s += "totalLossPackets=" + (mTotalLossPackets) + ",";
    s += "jitter=" + (mJitter) + ",";
    s += "rtt=" + (mRtt) + ",";
    s += "signalStrength=" + (mSignalStrength) + ",";
    s += "enable=" + (mEnable) + ",";
    s += "}";
    return s;
  }
}
